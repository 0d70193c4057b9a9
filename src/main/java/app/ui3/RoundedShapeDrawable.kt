/*
 * A ShapeDrawable drawn as a rounded rectangle whose corner radii are recomputed for each new
 * bounds, filled with the paint color taken from the radius argument.
 */
package app.ui3

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape

class RoundedShapeDrawable(
    val radius: Int,
    private val radii: FloatArray? = null,
) : ShapeDrawable() {
    var currentShape: Shape = RoundRectShape(null, null, null)
    private val drawable: Drawable = this

    init {
        paint.color = radius
        shape = currentShape
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Every corner gets the shorter side, so 100x40 bounds give a radius of 40 on each corner.
        val radius = FloatArray(8) { minOf(bounds.width(), bounds.height()).toFloat() }
        currentShape = RoundRectShape(radius, null, null)
        shape = currentShape
    }
}
