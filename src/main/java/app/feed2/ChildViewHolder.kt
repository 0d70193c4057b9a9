package app.feed2

import recycling.Recyclable
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import feed.model.Builder
import adapters.ItemAdapter

sealed class ChildViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

    abstract fun getChildItem(): Builder

    val childViews: MutableMap<Builder, Pair<ViewGroup, RecyclerView.ViewHolder>> = mutableMapOf()

    /**
     * Each child view is detached before its holder enters the shared pool, because a pooled view
     * still attached to a parent cannot be added elsewhere. Clearing the map drops the recycled
     * holders.
     */
    override fun onRecycled() {
        super.recycleChildViews()
        childViews.forEach {
            it.value.first.removeViewInLayout(it.value.second.itemView)
            adapter.getRecyclerView().recycledViewPool.putRecycledView(it.value.second)
        }
        childViews.clear()
    }
}
