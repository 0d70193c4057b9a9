package app.feed.filter

import app.mycity.vhu.VHUFilterItem
import app.mycity.vhu.selectChannel

/** The filters with only the one with filterId selected ("all" selects All). */
fun withSelectedFilter(filters: List<VHUFilterItem>, filterId: String): List<VHUFilterItem> =
    filters.selectChannel(filterId)
