package app.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.StaticLayout

/**
 * Draws a `StaticLayout` at a specified `(x, y)` position on a `Canvas`.
 *
 * This function moves the canvas context to the specified coordinates, draws
 * the layout with respect to its internal padding and alignment, and then restores
 * the original canvas transformation state.
 *
 * @param canvas The canvas on which the layout should be drawn.
 * @param x The x-coordinate where the layout should be positioned.
 * @param y The y-coordinate where the layout should be positioned.
 */
fun StaticLayout.drawLayoutAt(canvas: Canvas, x: Float, y: Float) {
    // restoreToCount also unwinds any saves left open inside draw. finally restores the translate
    // even if drawing throws.
    val count = canvas.save() // Save current canvas state

    canvas.translate(x, y) // Move to the specified position

    try {
        draw(canvas) // Draw the layout
    } finally {
        canvas.restoreToCount(count) // Restore the previous canvas state
    }
}

/**
 * Draws a `Drawable` at a specified `(x, y)` position on a `Canvas`.
 *
 * This function ensures that the drawable is translated to the specified coordinates,
 * then drawn, and finally restores the canvas state to prevent unintended shifts.
 *
 * @param canvas The canvas on which the drawable should be rendered.
 * @param x The x-coordinate where the drawable should be placed.
 * @param y The y-coordinate where the drawable should be placed.
 */
fun Drawable.drawDrawableAt(canvas: Canvas, x: Float, y: Float) {
    val count = canvas.save() // Save the current canvas state

    canvas.translate(x, y) // Translate the canvas to the specified position

    try {
        // The drawable draws inside its own bounds, offset by (x, y); its bounds must be set
        // before this call.
        draw(canvas) // Draw the drawable
    } finally {
        canvas.restoreToCount(count) // Restore the canvas to its previous state
    }
}

/**
 * Draws a `Bitmap` at a specified `(x, y)` position on a `Canvas`.
 *
 * This function also allows for custom source (`srcRect`) and destination (`dstRect`) rectangles
 * to control scaling and cropping.
 *
 * @param canvas The canvas on which the bitmap should be drawn.
 * @param x The x-coordinate where the bitmap should be positioned.
 * @param y The y-coordinate where the bitmap should be positioned.
 * @param srcRect The source rectangle defining which part of the bitmap to use.
 * @param dstRect The destination rectangle defining the target area on the canvas.
 * @param paint A `Paint` object to apply effects like transparency, color filtering, or anti-aliasing.
 */
fun Bitmap.drawBitmapAt(canvas: Canvas, x: Float, y: Float, srcRect: Rect?, dstRect: Rect, paint: Paint?) {
    val count = canvas.save() // Save current canvas state

    canvas.translate(x, y) // Move to the specified position

    try {
        // dstRect is shifted by (x, y): a dstRect of (0, 0, w, h) with x = 10 lands at (10, 0)–(10
        // + w, h). A null srcRect uses the whole bitmap.
        canvas.drawBitmap(this, srcRect, dstRect, paint) // Draw the bitmap
    } finally {
        canvas.restoreToCount(count) // Restore the canvas state
    }
}
