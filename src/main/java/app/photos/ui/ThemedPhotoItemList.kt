package app.photos.ui

import app.support.ClickListenerProvider
import app.support.ItemClickListener
import app.ui.list.AppItem
import app.ui.vhu.ResolveInfoModel
import th.b_2
import wh.c_2

class ThemedPhotoItemList(
    items: MutableList<c_2<*>> = mutableListOf(),
    itemHandler: Any? = null,
    term: Boolean = false
) : b_2<c_2<*>>(items, itemHandler, term), ClickListenerProvider {

    /**
     * Handed out through getListener and may be null.
     */
    private var listener: ItemClickListener? = null

    private fun toAppItem(model: ResolveInfoModel): AppItem = AppItem(model)

    override fun getListener(): ItemClickListener? = listener

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    /**
     * Each model becomes an AppItem, and the whole batch is passed to A4 in a single call.
     */
    fun addItems(items: List<ResolveInfoModel>) {
        items.map { toAppItem(it) }
            .let { A4(it) }
    }
}
