package app.connections

import app.feed.ErrorEvent
import app.feed.LoadEvent
import app.feed.OpenPageEvent
import com.evtevan.cities.R
import onboarding.state.Page

/** What the user does on the connect-pages screen. */
interface ConnectPagesUserAction {
    data object LoadMore : ConnectPagesUserAction

    data class Search(val query: String) : ConnectPagesUserAction

    data object Refresh : ConnectPagesUserAction
}

data class ConnectPage(val pageId: String) : ConnectPagesUserAction

data class DisconnectPage(val pageId: String) : ConnectPagesUserAction

/** What the connect-pages view model did; each one is reduced into its state, then sent on. */
interface ConnectPagesAction {
    data class PagesLoaded(val pages: List<Page>, val connectedPageIds: Set<String>?) : ConnectPagesAction

    data class NextPageLoaded(val pages: List<Page>) : ConnectPagesAction

    data class SearchStarted(val query: String, val searching: Boolean) : ConnectPagesAction

    data class SearchResultsLoaded(val results: List<Page>) : ConnectPagesAction

    /** The user picked a page to look at. */
    data class OpenPage(val pageId: String) : ConnectPagesAction
}

data class PageConnecting(val pageId: String) : ConnectPagesAction

data class PageConnected(val pageId: String) : ConnectPagesAction

data class PageConnectionFailed(val pageId: String) : ConnectPagesAction

data class PageDisconnecting(val pageId: String) : ConnectPagesAction

data class PageDisconnected(val pageId: String) : ConnectPagesAction

/**
 * The screen's view of an action. Connection changes reach the screen through the state, so they
 * map to nothing; a failed one is shown as an error.
 */
fun ConnectPagesAction.toLoadEvent(): LoadEvent? = when (this) {
    is ConnectPagesAction.PagesLoaded -> LoadEvent.InitialDataLoaded(pages, emptySet())
    is ConnectPagesAction.NextPageLoaded -> LoadEvent.MoreLoaded(pages)
    is ConnectPagesAction.SearchStarted -> LoadEvent.Searching(query, searching)
    is ConnectPagesAction.SearchResultsLoaded -> LoadEvent.SearchResultsLoaded(results)
    is ConnectPagesAction.OpenPage -> OpenPageEvent(pageId)
    is PageConnectionFailed -> ErrorEvent(R.string.common_error_text)
    else -> null
}
