/*
 * Shows report categories as ReportCategoryItem rows, one per category and in the given order.
 * replaceCategories swaps the whole list in a single setItems call. listener is only held here for
 * other code to read.
 */
package app.reporting.ui

import adapters.setItems
import reportlisteners.CategoryListener
import app.items.ReportCategoryItem
import com.evtevan.cities.features.services._features.reporting.data.model.ReportCategory
import adapters.ItemAdapter
import items.AdapterItem

class ReportCategoryAdapter(items: List<AdapterItem?> = arrayListOf(), fastAdapterExtension: Any? = null, checkInner: Boolean = false) : ItemAdapter(items, fastAdapterExtension, checkInner) {

    var listener: CategoryListener? = null

    fun toItem(item: ReportCategory) = ReportCategoryItem(item)

    fun toItems(items: List<ReportCategory>) = items.map { toItem(it) }

    fun replaceCategories(items: List<ReportCategory>) {
        val next = toItems(items)
        setItems(next, true)
    }

}
