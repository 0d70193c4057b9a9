/*
 * Adapter for bonus cards that wraps each card in a ui.bonus.items.BonusCardItem row. It can
 * replace the rows, append cards at the end, or set them behind a leading ThemedImageItem.
 */
package pager

import adapters.setItems
import adapters.addItemsAt
import adapters.ItemAdapter
import items.AdapterItem
import app.bonus.listener.BonusCardListener
import app.bonus.BonusCardItem
import ui.themed.items.ThemedImageItem

class PagedItemsAdapter(
    items: List<AdapterItem> = ArrayList(),
    notifyPayload: Any? = null,
    sortValidationEnabled: Boolean = false,
) : ItemAdapter(items, notifyPayload, sortValidationEnabled) {

    /**
     * Kotlin generates a setState setter for this property; the JvmName on the function below
     * keeps the two from clashing on the JVM.
     */
    var state: BonusCardListener? = null

    /** Hands the cards' clicks to [listener]. */
    @JvmName("changeState")
    fun setState(listener: BonusCardListener?) {
        state = listener
    }

    /** Shows [cards] in place of the current rows. */
    fun setItems(cards: List<BonusCardItem>) = updateDataSet(cards.map { ui.bonus.items.BonusCardItem(it) })

    /** Adds [cards] behind the current rows. */
    fun addItems(cards: List<BonusCardItem>) = replaceItems(cards)

    override fun getPageTitle(position: Int): String? {
        return null
    }

    /**
     * Inserts at itemCount, after all current rows; addItems delegates here.
     */
    fun replaceItems(items: List<BonusCardItem>) {
        addItemsAt(itemCount, items.map {
            ui.bonus.items.BonusCardItem(it)
        })
    }

    fun appendItems(items: List<BonusCardItem>, isReplace: Boolean = false) {
        // The ThemedImageItem always comes first; the two-argument setItems call goes to the
        // imported extension, passing isReplace through.
        val adapterItems: MutableList<AdapterItem> = mutableListOf(ThemedImageItem())
        adapterItems.addAll(items.map {
            ui.bonus.items.BonusCardItem(it)
        })
        setItems(adapterItems, isReplace)
    }
}
