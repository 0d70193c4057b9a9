package helpers

import android.app.Activity
import android.graphics.Point
import android.view.View
import app.extensions.setVisibleIf

/** Shows every view of the list when [visible] holds, otherwise hides them all (GONE). */
fun List<View>.setAllVisibleIf(visible: Boolean) {
    forEach { it.setVisibleIf(visible) }
}

/** The size of the activity's window in pixels (width in x, height in y). */
fun Activity.getScreenSize(): Point {
    val metrics = resources.displayMetrics
    return Point(metrics.widthPixels, metrics.heightPixels)
}
