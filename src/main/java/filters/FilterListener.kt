package filters

import app.mycity.vhu.VHUFilterItem
import app.pagemodel.Page

/** Told when a filter is picked, a page is picked as a filter, or the filters are cleared. */
interface FilterListener {

    fun onFilterSelected(filterItem: VHUFilterItem) {}

    fun selectPage(page: Page.ServicedPage) {}

    fun clearFilters() {}
}
