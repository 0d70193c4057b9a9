/*
 * Converts a Rect to and from a left, top, right, bottom array, and to a crop modification.
 */
package app.extensions

import android.graphics.Rect
import app.image.ImageV2

fun Rect.rectToArray() = intArrayOf(left, top, right, bottom)

fun Rect.rectToModel() = ImageV2.Modification.Crop(
    height().toDouble(),
    left.toDouble(),
    top.toDouble(),
    width().toDouble(),
)

/**
 * An array of any other length yields an empty Rect.
 */
fun IntArray.arrayToRect() = if (size != 4) {
    Rect()
} else {
    Rect(this[0], this[1], this[2], this[3])
}
