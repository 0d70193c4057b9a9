/*
 * Converts between density-independent units and pixels, using the density and scaledDensity held
 * by DensityHolder and always rounding down with floor. For example, at density 2.625, 16 dp gives
 * 42.0 and so 42 px, while 3 dp gives 7.875 and so 7 px. A zero input returns zero without reading
 * DensityHolder. The call-form functions at the end only forward to the extension forms.
 */
package graphics.utils

import android.content.res.ColorStateList
import app.extensions.DensityHolder
import kotlin.math.floor

/**
 * Multiplies in Double and then floors, so any fraction is dropped rather than rounded: 1 dp at
 * density 1.5 gives 1, not 2.
 */
fun Int.dpToPx(): Int {
    return if (this == 0) 0 else DensityHolder.density.toDouble().times(this).let{floor(it).toInt()}
}

/** dpToPx in the property form that some callers use. */
val Int.dpToPx: Int get() = dpToPx()

/**
 * Floors before returning a Float, so the result is always a whole number of pixels, such as 10.5
 * dp at density 2.0 giving 21.0.
 */
fun Float.dpToPxFloat(): Float {
    return if (this == 0f) 0f else DensityHolder.density.toDouble().times(this).let{floor(it).toFloat()}
}

/**
 * Takes an Int and returns a Float for callers that need a Float; the value is still floored.
 */
fun Int.dpToPxAsFloat(): Float {
    return if (this == 0) 0f else DensityHolder.density.toDouble().times(this).let{floor(it).toFloat()}
}

/**
 * Divides by density, so 5 px at density 2.0 gives 2.5 and then 2 dp.
 */
fun Int.pxToDp(): Int {
    return if (this == 0) 0 else this.div(DensityHolder.density.toDouble()).let{floor(it).toInt()}
}

fun Float.pxToDpFloat(): Float {
    return if (this == 0f) 0f else this.div(DensityHolder.density.toDouble()).let{floor(it).toFloat()}
}

/**
 * Uses scaledDensity, which also carries the user's font scale, so text sizes grow with that
 * setting while dp sizes do not.
 */
fun Float.spToPxFloat(): Float {
    return if (this == 0f) 0f else DensityHolder.scaledDensity.toDouble().times(this).let{floor(it).toFloat()}
}

fun Int.spToPx(): Int {
    return if (this == 0) 0 else DensityHolder.scaledDensity.toDouble().times(this).let{floor(it).toInt()}
}

/**
 * Wraps one color in a ColorStateList, which applies that color in every view state.
 */
fun Int.toColorStateList(): ColorStateList {
    return ColorStateList.valueOf(this)
}

// The same conversions in call form, as the callers write dpToPx(16).
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

/**
 * Forwards to Float.dpToPxFloat.
 */
@JvmName("dpToPxFloatOf")
fun dpToPxFloat(dp: Float): Float = dp.dpToPxFloat()

/**
 * Forwards to Int.dpToPxAsFloat.
 */
@JvmName("dpToPxAsFloatOf")
fun dpToPxAsFloat(dp: Int): Float = dp.dpToPxAsFloat()

/**
 * Forwards to Int.toColorStateList.
 */
@JvmName("toColorStateListOf")
fun toColorStateList(color: Int): ColorStateList = color.toColorStateList()
