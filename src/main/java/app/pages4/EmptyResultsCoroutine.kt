/*
 * Reduces SearchResultsLoaded with an empty list; SearchExceptionHandler calls this after a failed
 * search.
 */
package app.pages4

import app.feed.PageListState2 as PageListState

suspend fun PageConnectionsViewModel.emptyResults() {
            reduce(PageListState.SearchResultsLoaded(listOf()))
        }
