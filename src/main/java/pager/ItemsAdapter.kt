/*
 * Adapter that shows Page values by wrapping each in an ItemModel and replacing the rows through
 * setItems; it also holds a Selection for callers.
 */
package pager

import adapters.setItems
import adapters.ItemAdapter
import items.AdapterItem
import app.pagemodel.Page
import app.ui.items.ItemModel
import selection.Selection

class ItemsAdapter(
    items: List<AdapterItem> = listOf(),
    notifyPayload: Any? = null,
    sortValidationEnabled: Boolean = false
) : ItemAdapter(items, notifyPayload, sortValidationEnabled) {
    var selection: Selection? = null

    fun replaceItems(items: List<Page>) {
        setItems(items.map {  ItemModel(it) })
    }
}
