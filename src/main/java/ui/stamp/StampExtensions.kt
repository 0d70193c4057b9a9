package ui.stamp

import android.graphics.drawable.GradientDrawable
import app.stamp.VHUStamp
import app.ui.theme.ThemeDrawables

/** The stamp's icon address under the getter name the stamp rows call. */
fun VHUStamp.getIconUrl(): String = iconUrl

/** The theme's primary colour under the getter name the stamp rows call. */
fun ThemeDrawables.getPrimaryColor(): Int = primaryColor

/** A fill of one [color] with the given corners. */
fun ThemeDrawables.createGradient(cornerRadii: FloatArray, color: Int): GradientDrawable =
    GradientDrawable().apply {
        this.cornerRadii = cornerRadii
        setColor(color)
    }

/** A gradient from [startColor] to [endColor] with the given corners, left to right unless told. */
fun ThemeDrawables.createOrientedGradient(
    startColor: Int,
    endColor: Int,
    cornerRadii: FloatArray,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
): GradientDrawable = createGradient(orientation, startColor, endColor, cornerRadii)
