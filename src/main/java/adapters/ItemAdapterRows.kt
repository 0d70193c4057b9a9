package adapters

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/** A copy of the rows shown now, that later changes of the list leave as it is. */
val ItemAdapter.currentItemsCopy: List<IFlexible<*>>
    get() = ArrayList(currentItems)

/** Shows newItems in place of oldItems, animating only the rows that changed. */
fun ItemAdapter.diffItems(oldItems: List<IFlexible<*>>, newItems: List<IFlexible<*>>) {
    if (oldItems != newItems) updateDataSet(newItems, true)
}

/** Replaces the rows; with animate, the change is animated rather than a full refresh. */
fun ItemAdapter.setItemsAnimated(items: List<IFlexible<*>>, animate: Boolean) = updateDataSet(items, animate)

/** Shows the given layout as the list's header, in place of any header shown before. */
fun ItemAdapter.setHeaderLayout(layoutRes: Int) {
    removeAllScrollableHeaders()
    addScrollableHeader(HeaderLayoutItem(layoutRes))
}

/** Puts item in place of the row equal to it, handing the update type on as payload. */
fun ItemAdapter.replaceItem(item: IFlexible<*>, updateType: Any? = null) {
    val position = getGlobalPositionOf(item)
    if (position >= 0) updateItem(position, item, updateType)
}

/** The position of the row equal to item, or -1. */
fun ItemAdapter.findItemPosition(item: IFlexible<*>): Int = getGlobalPositionOf(item)

/** A header row that shows a layout and binds nothing. */
class HeaderLayoutItem(private val layoutRes: Int) : AbstractFlexibleItem<FlexibleViewHolder>() {

    override fun getLayoutRes() = layoutRes

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = FlexibleViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
    }

    override fun equals(other: Any?) = other is HeaderLayoutItem && other.layoutRes == layoutRes

    override fun hashCode() = layoutRes
}
