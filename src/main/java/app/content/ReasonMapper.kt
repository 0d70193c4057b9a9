package app.content

import app.model4.Page
import app.mycity.vhu.VHUFilterItem as FilterItem

// The "All" filter has no reason; a channel filter maps by the kind of its page.
fun FilterItem.toReason(): FeedReason? {
	return when (this) {
		is FilterItem.All -> null
		is FilterItem.Channel -> {
			// Used as a value without else, so every Page kind must be handled here.
			when (val page = channel) {
				is Page.Official -> FeedReason.PageFollowed
				is Page.PageCategories -> FeedReason.PageRelatedWithConnectedCity(page.categories)
				is Page.PostCategories -> FeedReason.PostCategoriesInCity(page.categories)
			}
		}

	}
}
