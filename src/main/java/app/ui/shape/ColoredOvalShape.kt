/*
 * Draws an oval in one fixed color by setting that color on the passed Paint, which keeps it after
 * drawing.
 */
package app.ui.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.shapes.OvalShape

class ColoredOvalShape(private val color: Int) : OvalShape() {

    override fun draw(canvas: Canvas, paint: Paint) {
        paint.color = color
        super.draw(canvas, paint)
    }
}
