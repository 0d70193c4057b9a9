package drawables

import android.graphics.drawable.GradientDrawable
import app.theme.ThemeColors
import graphics.utils.dpToPxAsFloat

/** A fill with rounded corners and a 1dp outline, for inputs such as the search field. */
fun ThemeColors.roundedBackground(fillColor: Int, strokeColor: Int): GradientDrawable = GradientDrawable().apply {
    cornerRadius = 16.dpToPxAsFloat()
    setColor(fillColor)
    setStroke(1.dpToPxAsFloat().toInt(), strokeColor)
}
