package controller

import app.mycity.vhu.VHUFilterItem as FilterItem

/**
 * Told when a filter chip of a list is picked.
 */
interface ItemController {

    fun onFilterSelected(filterItem: FilterItem)
}
