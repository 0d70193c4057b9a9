/*
 * An app-bar scrolling behavior that reports each request to bring the child's rectangle on screen
 * as handled, so CoordinatorLayout does no scrolling of its own for it.
 */
package com.evtevan.cities.core.utils

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Takes a context and attributes so it can be named from layout XML.
 */
class NoAutoScrollScrollViewBehavior(context: Context, attrs: AttributeSet) : AppBarLayout.ScrollingViewBehavior(context, attrs) {
    override fun onRequestChildRectangleOnScreen(
        parent: CoordinatorLayout,
        child: View,
        rectangle: Rect,
        immediate: Boolean
    ): Boolean {
        // Do not allow scrollview to scroll
        // children to make them visible
        return true
    }
}
