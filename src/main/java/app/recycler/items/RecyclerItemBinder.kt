package app.recycler.items

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * A list row that names its layout with [layoutId] and binds its holder in [bind]; the base bind
 * measures the row first (see app.recycler.RecyclerItemBinder).
 */
abstract class RecyclerItemBinder<VH : RecyclerView.ViewHolder> : app.recycler.RecyclerItemBinder<VH>() {

    abstract val layoutId: Int

    override fun getLayoutRes(): Int = layoutId

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: VH, position: Int, payloads: MutableList<Any>) =
        bind(adapter, holder, position, payloads)

    /** Measures the row; subclasses bind their views after calling it. */
    open fun bind(adapter: FlexibleAdapter<IFlexible<*>>, holder: VH, position: Int, payloads: List<Any>) {
        super.bindViewHolder(adapter, holder, position, payloads)
    }
}
