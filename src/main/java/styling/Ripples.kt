package styling

import android.graphics.drawable.RippleDrawable
import app.theme.ThemeColors

/** A ripple in the theme's primary colour over a white fill, the theme's default ripple. */
fun ThemeColors.createRippleDrawable(): RippleDrawable = createRippleDrawableWithDefaults()
