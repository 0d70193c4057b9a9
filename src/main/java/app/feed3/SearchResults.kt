package app.feed3

/**
 * totalCount is stored separately from data, so it need not equal data.size.
 */
data class SearchResults(
	val data: List<FeedItem>,
	val totalCount: Long
) {
	/** [data] under the names the view models read. */
	val results: List<FeedItem> get() = data

	val items: List<FeedItem> get() = data

	/** The pages among the results, each turned into what [transform] gives. */
	fun <R> map(transform: (FeedItem.Page) -> R): List<R> = data.filterIsInstance<FeedItem.Page>().map(transform)
}
