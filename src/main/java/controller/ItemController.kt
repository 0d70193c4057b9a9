package controller

import app.mycity.vhu.FilterItem

/**
 * Told when a filter chip of a list is picked.
 */
interface ItemController {

    fun onFilterSelected(filterItem: FilterItem)
}
