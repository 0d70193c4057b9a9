package drawable

import android.graphics.drawable.GradientDrawable
import app.theme.ThemeColors

/** The theme's gradient between two colours, for callers that import it from here. */
fun ThemeColors.createGradientDrawableWithDefaults(startColor: Int, endColor: Int): GradientDrawable =
    createGradientDrawableWithDefaults(startColor = startColor, endColor = endColor, fillColor = null)
