/*
 * Page-connection events, each also implementing a shared feed event type so generic list and
 * message handling can read it. The nested events carry list data: loading, the first page with
 * the ids already connected, further pages, search progress and results, and connection-status
 * refreshes. The top-level events report one page's connect or disconnect, and expose that page's
 * id as their subtitle, title, message, hint or warning text.
 */
package pageconnections

import app.category3.VhuPageItem
import feed.ErrorEvent
import feed.HintEvent
import feed.PageListEvent
import feed.SubtitleEvent
import feed.TitleEvent
import feed.WarningEvent

/**
 * Events the page connections view model reduces into its state and then hands to the screen.
 */
sealed interface PageConnectionsEvent : PageListEvent {
    data class InitialDataLoaded(
        val connectedPageIds: Set<String>,
        override val pages: List<VhuPageItem>,
    ) : PageConnectionsEvent, PageListEvent.InitialDataLoaded

    data object InitialDataLoading : PageConnectionsEvent, PageListEvent.Loading

    data class MorePagesLoaded(override val pages: List<VhuPageItem>) : PageConnectionsEvent, PageListEvent.MoreLoaded

    /**
     * Carries the full set of connected ids but no page rows.
     */
    data class ConnectionStatusesUpdated(val connectedPageIds: Set<String>) : PageConnectionsEvent

    data class Searching(val query: String) : PageConnectionsEvent, PageListEvent.Searching

    data class SearchResultsLoaded(val results: List<VhuPageItem>) : PageConnectionsEvent, PageListEvent.SearchResultsLoaded {
        /**
         * results serves as the items that PageListEvent.SearchResultsLoaded reads.
         */
        override val items: List<VhuPageItem> get() = results
    }
}

data class ConnectRequested(val pageId: String) : PageConnectionsEvent, SubtitleEvent {
    override val subtitle: String get() = pageId
}

data class Connected(val pageId: String) : PageConnectionsEvent, TitleEvent {
    override val title: String get() = pageId
}

data class ConnectFailed(val pageId: String) : PageConnectionsEvent, ErrorEvent {
    override val message: String get() = pageId
}

data class DisconnectRequested(val pageId: String) : PageConnectionsEvent, HintEvent {
    override val hint: String get() = pageId
}

data class Disconnected(val pageId: String) : PageConnectionsEvent, WarningEvent {
    override val warning: String get() = pageId
}
