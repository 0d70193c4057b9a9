package feed

import app.category3.VhuPageItem
import pageconnections.ConnectAction
import pageconnections.DisconnectAction

/** What a page list's view model tells its screen: the pages it loaded and the search it runs. */
interface PageListEvent {

    interface InitialDataLoaded : PageListEvent {
        val pages: List<VhuPageItem>
    }

    interface Loading : PageListEvent

    interface MoreLoaded : PageListEvent {
        val pages: List<VhuPageItem>
    }

    interface ConnectionStatusesUpdate : PageListEvent {
        val items: List<VhuPageItem>
    }

    interface Searching : PageListEvent

    interface SearchResultsLoaded : PageListEvent {
        val items: List<VhuPageItem>
    }
}

/* A page row's connection changes, each naming the page by its id, so the list redraws that row. */

/** The connect or disconnect call for the page failed. */
interface ErrorEvent : PageListEvent {
    val message: String
}

/** The page was connected. */
interface TitleEvent : PageListEvent {
    val title: String
}

/** A connect call for the page is running. */
interface SubtitleEvent : PageListEvent {
    val subtitle: String
}

/** A disconnect call for the page is running. */
interface HintEvent : PageListEvent {
    val hint: String
}

/** The page was disconnected. */
interface WarningEvent : PageListEvent {
    val warning: String
}

/** A page row's connect button: the user connects with the page. */
typealias PageBookmarked = ConnectAction

/** A connected page row's button: the user disconnects from the page. */
typealias PageSelected = DisconnectAction
