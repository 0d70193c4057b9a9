/*
 * Lists reports as ProductItem rows and attaches to each report the ReportCategory whose id
 * matches its categoryId, taken from a local lookup map. setCategories rebuilds that map and
 * re-binds rows already shown, so categories can arrive before or after the reports. bindItems
 * diffs against the current rows, while setItemsWithHeader replaces them and puts an ActionItem
 * first. Section text is the month and day of a report's creation.
 */
package app.reporting.ui

import adapters.setItems
import reportlisteners.ActionListener
import app.config.TimeZones
import app.items.ActionItem
import app.items.ProductItem
import app.listing.UpdateType
import app.model.Report
import com.evtevan.cities.features.services._features.reporting.data.model.ReportCategory
import adapters.ItemAdapter
import items.AdapterItem
import adapters.oldItems
import adapters.updateItems

class CategoryUpdateAdapter(items: List<AdapterItem?> = arrayListOf(), fastAdapterExtension: Any? = null, checkInner: Boolean = false) : ItemAdapter(items, fastAdapterExtension, checkInner) {

    var listener: ActionListener? = null

    /**
     * Keyed by category id; a report whose id is not in the map gets a null category.
     */
    private val categoriesById = mutableMapOf<String, ReportCategory>()

    private fun refreshSelected() {
        // Only rows whose categoryId is in the map are updated and redrawn; other rows keep their
        // previous category.
        currentItems.filterIsInstance<ProductItem>().forEach { productItem ->
            categoriesById[productItem.item.categoryId]?.let { category ->
                productItem.item.category = category
                updateItem(productItem, UpdateType.UPDATE)
            }
        }
    }

    fun bindItems(items: List<Report>) {
        val next = items.map {
            it.category = categoriesById[it.categoryId]
            ProductItem(it)
        }
        updateItems(oldItems, next)
    }

    fun setCategories(categories: List<ReportCategory>) {
        categoriesById.clear()
        categories.forEach {
            categoriesById[it.id] = it
        }
        refreshSelected()
    }

    fun setItemsWithHeader(items: List<Report>) {
        val next = arrayListOf<AdapterItem>(ActionItem())
        next.addAll(items.map {
            it.category = categoriesById[it.categoryId]
            ProductItem(it)
        })
        setItems(next, false)
    }

    override fun getSectionText(position: Int): String? {
        val item = getItem(position) ?: return null
        return when (item) {
            is ProductItem -> {
                TimeZones.DateFormats.monthDay.format(item.item.created)
            }
            else -> null
        }
    }
}
