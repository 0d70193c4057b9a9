package theme

import android.graphics.drawable.GradientDrawable
import app.theme.ThemeColors

/** The theme's default gradient, for callers that import it from here. */
fun ThemeColors.createGradientDrawableWithDefaults(): GradientDrawable = createGradientDrawableWithDefaults(gradientStart)

/** A ripple of [rippleColor] over a plain [backgroundColor] fill. */
fun ThemeColors.createRippleDrawableWithBackgroundDefaults(backgroundColor: Int, rippleColor: Int): android.graphics.drawable.RippleDrawable =
    createRippleDrawableWithBackground(color = rippleColor, background = android.graphics.drawable.ColorDrawable(backgroundColor))
