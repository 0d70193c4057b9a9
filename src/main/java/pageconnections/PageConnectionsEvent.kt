package pageconnections

import app.category3.VhuPageItem

/**
 * Events the page connections view model reduces into its state and then hands to the screen.
 */
sealed interface PageConnectionsEvent {
    data class InitialDataLoaded(
        val connectedPageIds: Set<String>,
        val pages: List<VhuPageItem>,
    ) : PageConnectionsEvent

    data object InitialDataLoading : PageConnectionsEvent

    data class MorePagesLoaded(val pages: List<VhuPageItem>) : PageConnectionsEvent

    data class ConnectionStatusesUpdated(val connectedPageIds: Set<String>) : PageConnectionsEvent

    data class Searching(val query: String) : PageConnectionsEvent

    data class SearchResultsLoaded(val results: List<VhuPageItem>) : PageConnectionsEvent
}

data class ConnectRequested(val pageId: String) : PageConnectionsEvent

data class Connected(val pageId: String) : PageConnectionsEvent

data class ConnectFailed(val pageId: String) : PageConnectionsEvent

data class DisconnectRequested(val pageId: String) : PageConnectionsEvent

data class Disconnected(val pageId: String) : PageConnectionsEvent
