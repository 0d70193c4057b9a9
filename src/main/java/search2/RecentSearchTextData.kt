package search2

import app.feed3.ContentItem

/** A recent plain-text search; tapping it searches the query again. */
data class RecentSearchTextData(val query: ContentItem.Text)
