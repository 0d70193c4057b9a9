package items

import adapters.FlexibleItemAdapter
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * A list item whose row gets its base look and its extras in stages of their own, apart from the
 * data that bindViewHolder binds: both run each time the row is attached to the list.
 */
abstract class StagedItem<VH : RecyclerView.ViewHolder> : AbstractFlexibleItem<VH>() {

    open fun bindBase(adapter: FlexibleItemAdapter, holder: VH, position: Int) {}

    open fun bindExtras(adapter: FlexibleItemAdapter, holder: VH, position: Int) {}

    override fun onViewAttached(adapter: FlexibleItemAdapter, holder: VH, position: Int) {
        super.onViewAttached(adapter, holder, position)
        bindBase(adapter, holder, position)
        bindExtras(adapter, holder, position)
    }
}
