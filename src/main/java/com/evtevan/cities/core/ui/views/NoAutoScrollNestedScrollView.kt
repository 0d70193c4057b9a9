/*
 * A nested scroll view whose scrollBy does nothing, so every scrollBy call on it leaves its
 * position unchanged.
 */
package com.evtevan.cities.core.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class NoAutoScrollNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    override fun scrollBy(x: Int, y: Int) {}

}
