/*
 * Turns a touch event's raw screen coordinates into a PointF.
 */
package app.extensions

import android.graphics.PointF
import android.view.MotionEvent

fun MotionEvent.toPointF(): PointF {
    return PointF(rawX, rawY)
}
