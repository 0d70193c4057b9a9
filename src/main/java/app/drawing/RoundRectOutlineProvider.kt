/*
 * Builds a view outline from the origin to width by height, with corners rounded by the eight
 * radii values. Callers set width, height and radii before the outline is requested. On older
 * APIs, rounding is kept only when all radii are equal.
 */
package app.drawing

import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

class RoundRectOutlineProvider : ViewOutlineProvider() {

    // Various radii
    var radii: IntArray = IntArray(8) { 0 }

    // Self explanatory dimensions
    var width: Int = 0
    var height: Int = 0

    override fun getOutline(view: View, outline: Outline) {
        // Per-corner radii need a path outline; below API 30 differing radii fall back to a plain rectangle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // addRoundRect reads the eight floats as x/y pairs, one pair per corner, starting
            // top-left and going clockwise.
            val path = Path().apply {
                addRoundRect(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    radii.compose(),
                    Path.Direction.CW,
                )
            }
            outline.setPath(path)
        } else {
            // For example, radii all 12 give a round rect of radius 12f, while a single differing
            // value drops the rounding entirely.
            if (radii.distinct().size > 1) {
                outline.setRect(
                    0,
                    0,
                    width,
                    height,
                )
            } else {
                outline.setRoundRect(
                    0,
                    0,
                    width,
                    height,
                    radii[0].toFloat(),
                )
            }
        }
    }
}
