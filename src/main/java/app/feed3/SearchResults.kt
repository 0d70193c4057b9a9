package app.feed3

/**
 * totalCount is stored separately from data, so it need not equal data.size.
 */
data class SearchResults(
	val data: List<SearchResultItem.SearchItem>,
	val totalCount: Long
)
