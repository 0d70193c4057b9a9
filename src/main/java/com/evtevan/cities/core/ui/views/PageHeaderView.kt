package com.evtevan.cities.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.pagemodel.DenormalizedPage

/** Shows the cover of the page that a card or coupon belongs to. */
class PageHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val image = CitiesImageView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bind(page: DenormalizedPage) = image.showItem(page)
}
