/*
 * Appends domain bonus cards as PhotoItem rows after the adapter's current main items; nothing
 * here replaces or removes rows.
 */
package ui.bonus.adapter

import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.adapter.items.PhotoItem
import app.bonus.BonusCardItem
import app.bonus.listener.BonusCardListener

class BonusListAdapter(items: MutableList<Any> = mutableListOf(),
                       header: Any? = null,
                       sticky: Boolean = false) : ItemAdapter(
    @Suppress("UNCHECKED_CAST") (items as MutableList<IFlexible<*>>?),
    header,
    sticky
) {
    var listener: BonusCardListener? = null

    fun updateItems(items: List<BonusCardItem>) {
        // Inserting at mainItemCount keeps earlier rows in place, e.g. with 4 rows shown, a call
        // with 2 cards adds positions 4 and 5.
        addItems(mainItemCount, items.map { PhotoItem(it) })
    }

    override fun onCreateBubbleText(position: Int): String? = null
}
