package app.cities.sections

import adapters.FlexibleItemAdapter
import adapters.MainListAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import presenters.ItemsRowPresenter

/**
 * A holder for a row's child view of the given layout: one the list handed back to its pool, or
 * else a new one from the adapter, which takes the layout as the view type.
 */
internal fun FlexibleItemAdapter.inflateViewHolder(parent: ViewGroup, layoutRes: Int): RecyclerView.ViewHolder =
    recyclerView?.recycledViewPool?.getRecycledView(layoutRes) ?: createViewHolder(parent, layoutRes)

/** The screen that hears which chip of a page's section row was tapped. */
internal fun MainListAdapter.getBadgeListener(): ItemsRowPresenter? = badgeListener
