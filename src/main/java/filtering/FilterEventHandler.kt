package filtering

import app.mycity.vhu.VHUFilterItem as FilterItem

/** Told when the user picks one of a feed's filters. */
interface FilterEventHandler {

    fun onFilterSelected(filterItem: FilterItem)
}
