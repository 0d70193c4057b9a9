package app.mycity.vhu

import app.model4.Page

/** The filter items of a city's feed categories, none selected. */
fun toFilterItems(categories: List<Page>): List<VHUFilterItem> = categories.toFilterItems()

/** The filters with only the one with channelId selected. */
fun selectChannel(filters: List<VHUFilterItem>, channelId: String): List<VHUFilterItem> = filters.selectChannel(channelId)
