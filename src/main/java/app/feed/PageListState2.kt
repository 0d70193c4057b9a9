/*
 * Lists the states a page list passes through: loading, first pages with the connected page ids,
 * more pages, refreshed connection statuses, a search in progress and its results.
 */
package app.feed

import eventlist.EventItem
import app.pages2.PageListItem

sealed interface PageListState2 {
    data object Loading : PageListState2
    data class InitialDataLoaded(
        val connectedPages: Set<String>,
        val pages: List<PageListItem>
    ) : PageListState2
    data class MoreLoaded(
        val pages: List<PageListItem>
    ) : PageListState2
    data class ConnectionStatusesUpdate(
        val connectedPages: Set<String>,
        val pages: List<PageListItem>
    ) : PageListState2
    data class Searching(
        val query: String
    ) : PageListState2
    data class SearchResultsLoaded(val items: List<EventItem>) : PageListState2
}
