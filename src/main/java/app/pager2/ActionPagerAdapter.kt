package app.pager2

import adapters.ItemAdapter
import app.ui.stamp.StampItem
import app.bonus.SeldeNexItem

/**
 * Pager adapter that shows SeldeNexItem values, each wrapped one-to-one in a StampItem.
 */
class ActionPagerAdapter(
    items: List<StampItem> = mutableListOf(),
    mode: Any? = null,
    haveEmptyItem: Boolean = false
) : ItemAdapter(
    items = items,
    clickMode = mode,
    haveEmptyItem = haveEmptyItem,
) {
    /**
     * Converts every card and hands the whole list to updateDataSet, unlike replaceItems, which
     * appends.
     */
    fun updateItems(items: List<SeldeNexItem>) {
        updateDataSet(toItemModels(items))
    }

    // Appends the converted items after the current last position
    fun replaceItems(items: List<SeldeNexItem>) {
        addItems(getItemCount(), toItemModels(items))
    }

    fun toItemModel(item: SeldeNexItem): StampItem {
        return StampItem(item)
    }

    fun toItemModels(items: List<SeldeNexItem>): List<StampItem> {
        return items.map(::toItemModel)
    }

    /**
     * No position has a text here.
     */
    override fun onCreateBubbleText(position: Int): String? {
        return null
    }
}
