package adapters

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/** A copy of the rows shown now, that later changes of the list leave as it is. */
val FlexibleItemAdapter.currentItemsCopy: List<IFlexible<*>>
    get() = ArrayList(currentItems)

/** Shows newItems in place of oldItems, animating only the rows that changed. */
fun FlexibleItemAdapter.diffItems(oldItems: List<IFlexible<*>>, newItems: List<IFlexible<*>>) {
    if (oldItems != newItems) updateDataSet(newItems, true)
}

/** Replaces the rows; with animate, the change is animated rather than a full refresh. */
fun FlexibleItemAdapter.setItemsAnimated(items: List<IFlexible<*>>, animate: Boolean) = updateDataSet(items, animate)

/** Shows the given layout as the list's header, in place of any header shown before. */
fun FlexibleItemAdapter.setHeaderLayout(layoutRes: Int) {
    removeAllScrollableHeaders()
    addScrollableHeader(HeaderLayoutItem(layoutRes))
}

/** Puts item in place of the row equal to it, handing the update type on as payload. */
fun FlexibleItemAdapter.replaceItem(item: IFlexible<*>, updateType: Any? = null) {
    val position = getGlobalPositionOf(item)
    if (position >= 0) updateItem(position, item, updateType)
}

/** The position of the row equal to item, or -1. */
fun FlexibleItemAdapter.findItemPosition(item: IFlexible<*>): Int = getGlobalPositionOf(item)

/** A header row that shows a layout and binds nothing. */
class HeaderLayoutItem(private val layoutRes: Int) : AbstractFlexibleItem<HeaderLayoutItem.Holder>() {

    override fun getLayoutRes() = layoutRes

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = Holder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>
    ) {
    }

    override fun equals(other: Any?) = other is HeaderLayoutItem && other.layoutRes == layoutRes

    override fun hashCode() = layoutRes

    /** A row holder that binds nothing. */
    class Holder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)
}
