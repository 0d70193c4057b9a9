package app.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/**
 * Extension function to scale the current bitmap to a specified width and height.
 *
 * This function is widely used to resize bitmaps before displaying them or for saving memory
 * and improving performance.
 *
 * @param newWidth The target width of the scaled bitmap (defaults to the current bitmap's width).
 * @param newHeight The target height of the scaled bitmap (defaults to the current bitmap's height).
 * @param tintColor Optional color drawn over the scaled bitmap with SRC_IN.
 * @return A new scaled Bitmap.
 */
fun Bitmap.scaleBitmap(newWidth: Int = width, newHeight: Int = height, tintColor: Int? = null): Bitmap {
    // filter = false scales with nearest-neighbour sampling and no smoothing.
    var scaledBitmap = Bitmap.createScaledBitmap(this, newWidth, newHeight, false)

    if (tintColor == null) return scaledBitmap

    if (!scaledBitmap.isMutable) {
        scaledBitmap = scaledBitmap.copy(scaledBitmap.config ?: Bitmap.Config.ARGB_8888, true)
    }

    val canvas = Canvas(scaledBitmap)
    val paint = Paint().apply {
        colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }
    // SRC_IN keeps each pixel's alpha and replaces its colour with tintColor. The bitmap is drawn
    // onto itself, so the result is a flat silhouette of the shape.
    canvas.drawBitmap(scaledBitmap, 0f, 0f, paint)

    return scaledBitmap
}
