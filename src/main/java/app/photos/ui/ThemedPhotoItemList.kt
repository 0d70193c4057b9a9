/*
 * Adapter that wraps ResolveInfoModel values in AppItem rows and exposes an optional
 * ItemClickListener through ClickListenerProvider for the items to look up.
 */
package app.photos.ui

import app.support.ClickListenerProvider
import app.support.ItemClickListener
import app.ui.list.AppItem
import app.ui.vhu.ResolveInfoModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class ThemedPhotoItemList(
    items: MutableList<AbstractFlexibleItem<*>> = mutableListOf(),
    itemHandler: Any? = null,
    term: Boolean = false
) : FlexibleAdapter<AbstractFlexibleItem<*>>(items, itemHandler, term), ClickListenerProvider {

    private var listener: ItemClickListener? = null

    private fun toAppItem(model: ResolveInfoModel): AppItem = AppItem(model)

    override fun getListener(): ItemClickListener? = listener

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    fun addItems(items: List<ResolveInfoModel>) {
        // updateDataSet replaces the current rows with the new ones instead of appending, so
        // earlier entries are dropped and an empty list clears the adapter.
        items.map { toAppItem(it) }
            .let { updateDataSet(it) }
    }
}
