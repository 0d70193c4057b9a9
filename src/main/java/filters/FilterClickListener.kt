package filters

import app.mycity.vhu.VHUFilterItem

/** A tap on a feed's filter. */
interface FilterClickListener {
    fun onFilterClicked(filterItem: VHUFilterItem)
}
