package app.posts.model

import app.content.ItemModel
import app.model4.Page
import app.mycity.vhu.VHUFilterItem

/**
 * The posts that a feed filter shows: all of them (null), or those that the filter's category
 * names: the official pages' posts, or the posts of its page or post categories.
 */
fun toFeedCategory(filter: VHUFilterItem): ItemModel? = when (filter) {
    is VHUFilterItem.All -> null
    is VHUFilterItem.Channel -> when (val category = filter.channel) {
        is Page.Official -> ItemModel.OfficialPagesFilter
        is Page.PageCategories -> ItemModel.PageCategoriesFilter(category.categories)
        is Page.PostCategories -> ItemModel.PostCategoriesFilter(category.categories)
    }
}
