package theme

import android.graphics.drawable.GradientDrawable
import app.theme.ThemeColors

/** The theme's default gradient, for callers that import it from here. */
fun ThemeColors.createGradientDrawableWithDefaults(): GradientDrawable = createGradientDrawableWithDefaults(gradientStart)
