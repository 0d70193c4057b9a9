package com.evtevan.cities.core.ui.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import eu.davidea.flexibleadapter.common.IFlexibleLayoutManager

/**
 * A flexbox layout that FlexibleAdapter can query: rows lay out horizontally, columns vertically,
 * with one span.
 */
class FlexibleFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context), IFlexibleLayoutManager {

    override fun getOrientation(): Int = when (flexDirection) {
        FlexDirection.COLUMN, FlexDirection.COLUMN_REVERSE -> RecyclerView.VERTICAL
        else -> RecyclerView.HORIZONTAL
    }

    override fun getSpanCount(): Int = 1
}
