/*
 * List adapter for a searchable city picker whose rows are three fixed controls followed by one
 * check item per page; setAdapterData rebuilds the whole set at once.
 */
package ui.list

import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.vhu.state.VhuPage
import app.viewdata.AdapterData
import search.RippleTheme
import search.SearchInterface
import ui.adapter.filter.CityCheckItem
import ui.adapter.filter.ClearFilterItem
import ui.adapter.filter.PagesItem
import ui.adapter.filter.SearchItem
import ui.list.section.ListEmptyState
import ui.list.section.ListFooter
import ui.list.section.ListHeader

class SearchableItemList (
    items: List<VhuPage> = mutableListOf(),
    data: Any? = null,
    selectable: Boolean = false) : ItemAdapter(items.map { CityCheckItem(it) }, data, selectable), RippleTheme {
    override var searchInterface: SearchInterface? = null
    var footer: ListFooter? = null
    var header: ListHeader? = null
    var emptyState: ListEmptyState? = null

    private val wrapItem: Function1<VhuPage, CityCheckItem> = { item -> CityCheckItem(item) }
    private val wrapItems: Function1<List<VhuPage>, List<CityCheckItem>> = { it.map(wrapItem) }

    // Sets flags on the inherited adapter to report changes to unfiltered items and moves of
    // filtered ones.
    init {
        setNotifyChangeOfUnfilteredItems(true)
        setNotifyMoveOfFilteredItems(true)
    }

    fun setAdapterData(adapterData: AdapterData) {
        // The pages header, clear-filter and search rows always come first, so page items start at
        // the fourth position. The list is held as Any and cast to IFlexible before updateDataSet.
        val wrappedItems = mutableListOf<Any>(
            PagesItem(adapterData.header),
            ClearFilterItem(adapterData.activeFilters),
            SearchItem(adapterData.search),
            *wrapItems(adapterData.pages).toTypedArray()
        )
        updateDataSet(wrappedItems.map { it as IFlexible<*> }, true)
    }
}
