/*
 * Holds a row of category chips built from VhuCategory values, with an "all" chip first, and moves
 * the selected flag between them. It also carries the ChipClickListener slot that
 * ChipListenerProvider exposes.
 */
package app.chip

import app.listeners.ChipClickListener
import app.listeners.ChipListenerProvider
import app.vhu.category.VhuCategory
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class CategoryNoticeAdapter(items: List<IFlexible<*>> = emptyList(),
                            payloadModel: Any? = null,
                            setHasStableIds: Boolean = true) 
                            : FlexibleAdapter<IFlexible<*>>(items, payloadModel, setHasStableIds), ChipListenerProvider {

    override var listener: ChipClickListener? = null
    
    /**
     * Chips are replaced with copies rather than mutated. A selected chip of another category is
     * deselected, and the matching chip is set selected even if it already is. Example: with
     * all(selected), news and sport, filtering by "sport" deselects all and selects sport, while
     * news is left alone.
     */
    fun filterByCategory(category: String) {
        currentItems.filterIsInstance<ChipItem>().forEach {
            if (it.item.selected && it.item.category != category)
                updateItem(ChipItem(it.item.copy(selected = false)))
            else if (it.item.category == category) updateItem(ChipItem(it.item.copy(selected = true)))
        }
    }

    /**
     * "all" comes first and is selected only when selectedCategory is "all". The second argument
     * to updateDataSet turns on animation.
     */
    fun setCategories(categories: List<String>, selectedCategory: String) {
        val items = mutableListOf<IFlexible<*>>().also {
            it.add(ChipItem(VhuCategory("all", selectedCategory == "all")))
            it.addAll(createCategoryItems(categories, selectedCategory))
        }
        updateDataSet(items, true)
    }

    fun createCategoryItems(categories: List<String>, selectedCategory: String) = categories.map {
        createCategoryItem(it, selectedCategory)
    }

    fun createCategoryItem(category: String, selectedCategory: String): ChipItem {
        return ChipItem(VhuCategory(category, selectedCategory == category))
    }
}
