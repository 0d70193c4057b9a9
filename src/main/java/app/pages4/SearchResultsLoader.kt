/*
 * Fetches results for the query and the view model's entityId, keeps only page items, marks each
 * as connected from the current connectedPages state, and emits them as SearchResultsLoaded.
 */
package app.pages4

import app.category3.PageItemFactory
import app.either.getOrNull
import app.feed.PagesState
import app.feed3.FeedItem

/**
 * Loads the search results for the query and emits the page results.
 */
class SearchResultsLoader(
    private val viewModel: PagesViewModel,
    private val query: String
) {
    /**
     * Execute search results load.
     */
    suspend operator fun invoke() {
        // If the fetch fails, getOrNull gives null, so nothing is emitted and the earlier results
        // stay in place.
        viewModel.fetchSearchResults(query, viewModel.entityId).getOrNull()?.let { feed ->
                val searchResults = feed.data
                    .mapNotNull { item ->
                        when (item) {
                            is FeedItem.Page -> {
                                PageItemFactory.fromContent(
                                    content = item,
                                    isConnected = viewModel.state.connectedPages.contains(item.id)
                                )
                            }
                            else -> null
                        }
                    }
                // When the feed holds no pages, an empty list is still emitted.
                viewModel.processAction(PagesState.SearchResultsLoaded(searchResults))
            }
    }
}
