package app.feed

import app.connections.ConnectPagesUserAction

/** The search list's actions under the names the onboarding page list gives them. */
object SearchUserAction {
    val LoadMore = ConnectPagesUserAction.LoadMore

    /** Closing the search shows the whole list again. */
    val CloseSearch = ConnectPagesUserAction.Refresh

    fun QueryChanged(query: String) = ConnectPagesUserAction.Search(query)
}

/** The user tapped a page row to look at the page. */
data class PageSelected(val pageId: String) : ConnectPagesUserAction

/** The user tapped a page row's connect button: it connects the page, or disconnects a connected one. */
data class PageLinked(val pageId: String) : ConnectPagesUserAction
