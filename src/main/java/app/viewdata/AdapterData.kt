package app.viewdata

import app.vhu.state.VhuActiveFilters
import app.vhu.state.VhuHeader
import app.vhu.state.VhuSearchItem

/**
 * Header, filters and search can be replaced in place. pages is exposed as a read-only list.
 */
data class AdapterData(
    var myBonusSystems: VhuHeader,
    var activeFilters: VhuActiveFilters,
    var search: VhuSearchItem,
    val pages: List<Any>
)
