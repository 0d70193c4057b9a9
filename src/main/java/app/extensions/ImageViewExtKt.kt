/*
 * Creates a tinted circular progress drawable and starts it. Its size comes from dimension
 * resources, capped by the view's measured size. The drawable is returned without being set on the
 * view.
 */
package app.extensions

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.evtevan.v2.R

fun ImageView.showProgressSpinner(color: Int): CircularProgressDrawable {
    // sizes come from the dimens, capped relative to the view once it has been measured
    val sizeFromAttrs = context.resources.getDimension(R.dimen.progress_drawable_stroke_width)
    val radiusFromAttrs = context.resources.getDimension(R.dimen.progress_drawable_center_radius)
    // Before layout, width and height are 0, so no cap applies. For a 90 px view the stroke is
    // capped at 30 px and the radius at 15 px.
    val allowedMax = if (width != 0 && height != 0)
        minOf(width, height) / 3f else null

    val adjustedSize = allowedMax?.let { sizeFromAttrs.coerceAtMost(it) } ?: sizeFromAttrs
    val adjustedRadius = allowedMax?.let { radiusFromAttrs.coerceAtMost(it / 2f) } ?: radiusFromAttrs
    return CircularProgressDrawable(context)
        .apply {
            strokeWidth = adjustedSize
            centerRadius = adjustedRadius
            // SRC_IN keeps the spinner's shape but paints it in the given colour.
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            start()
        }
}
