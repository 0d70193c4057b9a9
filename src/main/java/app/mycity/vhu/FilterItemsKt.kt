/*
 * Converts pages into channel filter items and moves the selection within a filter list;
 * toFilterItems marks only the page whose id equals selectedId and adds no All item.
 */
package app.mycity.vhu

import app.model4.Page

fun Page.toFilterItem(selected: Boolean): VHUFilterItem {
    return VHUFilterItem.Channel(this, selected = selected)
}

fun List<Page>.toFilterItems(selectedId: String? = null): List<VHUFilterItem> {
    return map { page -> page.toFilterItem(selected = page.id == selectedId) }
}

/**
 * Every item is copied, so the items whose id equals channelId end up selected; passing "all"
 * selects the All entry.
 */
fun List<VHUFilterItem>.selectChannel(channelId: String): List<VHUFilterItem> {
    return map { item ->
        when(item) {
            is VHUFilterItem.All -> item.copy(selected = item.id == channelId)
            is VHUFilterItem.Channel -> item.copy(selected = item.id == channelId)
        }
    }
}
