/*
 * Shows search categories as selectable rows and keeps their selection flags in step with the
 * list. setItems wraps each category in a CategoryItem and replaces the data set.
 * updateSelectionByType and cancelSelection then change the flags on those row objects in place
 * and notify each changed position, and both cast every current item to CategoryItem.
 */
package app.items2

import search.results.items.CategoryItem
import search2.SearchCategory
import search2.SearchCategoryRow
import adapters.ItemAdapter
import items.AdapterItem
import callbacks.PlaceCallback
import callbacks.PlaceListenerProvider

class PlaceAdapter(
    items: List<AdapterItem> = emptyList(),
    listeners: Any? = null,
    stableIds: Boolean = true
) : ItemAdapter(items, listeners, stableIds), PlaceListenerProvider {

    override var callback: PlaceCallback? = null

    /**
     * The row starts with the category's own selected flag.
     */
    private fun toRowItem(category: SearchCategory) =
        CategoryItem(SearchCategoryRow(category, category.selected))

    fun setItems(items: List<SearchCategory>) {
        val i = items.map { toRowItem(it) }
        updateDataSet(i, true)
    }

    /** The categories among [items], as the search screen hands them untyped. */
    @JvmName("setAnyItems")
    fun setItems(items: List<Any>) = setItems(items.filterIsInstance<SearchCategory>())

    /**
     * Every row whose category has this type is selected and redrawn, even if it was already
     * selected; any other selected row is cleared, so several rows can end up selected when a type
     * repeats.
     */
    fun updateSelectionByType(type: SearchCategory.CategoryType) {
        val size = getCurrentItems().size
        for (i in 0 until size) {
            val adapterItem = getCurrentItems()[i] as CategoryItem
            if (adapterItem.item.searchCategory.type == type) {
                adapterItem.item.selected = true
                notifyItemChanged(i)
            } else if (adapterItem.item.selected) {
                adapterItem.item.selected = false
                notifyItemChanged(i)
            }
        }
    }

    /** Clears the selection of every row, redrawing only the rows that were selected. */
    fun cancelSelection() {
        for (i in 0 until getCurrentItems().size) {
            val adapterItem = getCurrentItems()[i] as CategoryItem
            if (adapterItem.item.selected) {
                adapterItem.item.selected = false
                notifyItemChanged(i)
            }
        }
    }
}
