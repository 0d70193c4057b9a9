/*
 * Pager adapter whose rows are StampItem values, each wrapping one BonusCardItem. Both update
 * paths convert the whole list one-to-one before handing it to the ItemAdapter base, either
 * through updateDataSet or appended at getItemCount(). No position gets bubble text.
 */
package app.pager2

import adapters.ItemAdapter
import app.ui.stamp.StampItem
import app.bonus.BonusCardItem

class ActionPagerAdapter(
    items: List<StampItem> = mutableListOf(),
    mode: Any? = null,
    haveEmptyItem: Boolean = false
) : ItemAdapter(
    items = items,
    clickMode = mode,
    haveEmptyItem = haveEmptyItem,
) {
    fun updateItems(items: List<BonusCardItem>) {
        updateDataSet(toItemModels(items))
    }

    // Appends the converted items after the current last position
    fun replaceItems(items: List<BonusCardItem>) {
        addItems(getItemCount(), toItemModels(items))
    }

    fun toItemModel(item: BonusCardItem): StampItem {
        return StampItem(item)
    }

    fun toItemModels(items: List<BonusCardItem>): List<StampItem> {
        return items.map(::toItemModel)
    }

    override fun onCreateBubbleText(position: Int): String? {
        return null
    }
}
