package app.theme

import android.graphics.drawable.GradientDrawable

/** A gradient from [rd] to [backgroundColor], under the names the onboarding search uses. */
fun ThemeColors.createGradientDrawable(rd: Int, backgroundColor: Int): GradientDrawable =
    createGradientDrawable(startColor = rd, endColor = backgroundColor)
