/*
 * Pager adapter whose rows are OfferDelegate values, each wrapping one Transaction. Both update
 * paths convert the list one-to-one first, then either pass it to updateDataSet or append it at
 * the current getItemCount(). Bubble text is null for every position.
 */
package app.pager2

import adapters.ItemAdapter
import app.loyalty.Transaction
import app.ui.stamp.OfferDelegate

class SimplePagerAdapter(
    items: List<OfferDelegate> = mutableListOf(),
    mode: Any? = null,
    haveEmptyItem: Boolean = false
) : ItemAdapter(
    items = items,
    clickMode = mode,
    haveEmptyItem = haveEmptyItem,
) {
    fun updateItems(items: List<Transaction>) {
        updateDataSet(toItemModels(items))
    }

    // Appends the converted items after the current last position
    fun replaceItems(items: List<Transaction>) {
        addItems(getItemCount(), toItemModels(items))
    }

    fun toItemModel(item: Transaction): OfferDelegate {
        return OfferDelegate(item)
    }

    fun toItemModels(items: List<Transaction>): List<OfferDelegate> {
        return items.map(::toItemModel)    }

    override fun onCreateBubbleText(position: Int): String? {
        return null
    }
}
