/*
 * Runs a page search for the query within categoryId and reduces the matching pages as
 * SearchResultsLoaded.
 */
package app.pages4

import app.category3.PageItemFactory
import app.either.getOrNull
import app.feed.PageListState2 as PageListState
import app.feed3.FeedItem

suspend fun PageConnectionsViewModel.searchResults(query: String) {
            val results = searchPageData(query, categoryId)
    
            // Returns without reducing anything when getOrNull yields null or its data is null.
            val content = results.getOrNull()?.data ?: return
    
            // Only FeedItem.Page entries are kept. Each is flagged connected if its id is in
            // connectedPages: ids p1 and p2 with connected {p2} flag only p2.
            val pages = content.mapNotNull { item ->
                when (item) {
                    is FeedItem.Page -> {
                        PageItemFactory.fromContent(
                            item,
                            connected = currentState.connectedPages.contains(item.id)
                        )
                    }
                    else -> null
                }
            }
    
            reduce(PageListState.SearchResultsLoaded(pages))
        }
