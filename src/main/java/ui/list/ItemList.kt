/*
 * List adapter for serviced pages that wraps each page in a NameFilterItem, both for the
 * constructor's initial list and when replaceItems swaps the whole content through setItems.
 */
package ui.list

import adapters.setItems
import adapters.ItemAdapter
import app.pagemodel.Page
import ui.adapter.filter.NameFilterItem
import ui.list.section.ListHeader

class ItemList(items: List<Page.ServicedPage> = mutableListOf<Page.ServicedPage>(), data: Any? = null, selectable: Boolean = false) : ItemAdapter(items.map { NameFilterItem(it) }, data, selectable) {
    private val wrapItem: Function1<Page.ServicedPage, NameFilterItem> = { item -> NameFilterItem(item) }
    private val wrapItems: Function1<List<Page.ServicedPage>, List<NameFilterItem>> = { it.map(wrapItem) }

    var header: ListHeader? = null

    fun replaceItems(items: List<Page.ServicedPage>) {
        this.setItems(wrapItems(items))
    }

}
