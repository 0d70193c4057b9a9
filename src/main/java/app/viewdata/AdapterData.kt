package app.viewdata

import app.vhu.state.VhuActiveFilters
import app.vhu.state.VhuHeader
import app.vhu.state.VhuPage
import app.vhu.state.VhuSearchItem

/**
 * Header, filters and search can be replaced in place; the pages list is filled in place.
 */
data class AdapterData(
    var header: VhuHeader,
    var activeFilters: VhuActiveFilters,
    var search: VhuSearchItem,
    val pages: MutableList<VhuPage>
)
