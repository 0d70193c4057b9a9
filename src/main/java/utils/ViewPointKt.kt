package utils

import android.view.View
import app.ui.AndroidUtils

/** Whether the screen point (x, y) lies within this view's bounds on screen. */
fun View.isPointInsideView(x: Float, y: Float): Boolean = AndroidUtils.isPointInsideView(this, x, y)
