package postfilter

import feed.model.OwnSelection
import feed.model.PageCategory

/** The user's own feed, as the scope of a category filter opened from the home feed. */
val CategoryFilter: PageCategory.EntityScope get() = OwnSelection

/** The posts of one category within a feed, as FilteredPostsActivity opens them. */
fun FilteredPostsQuery(
    baseFeedQueryInfo: PageCategory.EntityScope,
    categoryInfo: String,
    categoryType: String,
): PageCategory = PageCategory(baseFeedQueryInfo, categoryInfo, categoryType)
