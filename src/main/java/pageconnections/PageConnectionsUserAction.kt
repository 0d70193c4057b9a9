/*
 * User actions of the page connections screen: paging, search and its reset, a new connected-id
 * set, and connecting or disconnecting one page, those two declared outside the interface body.
 */
package pageconnections

/**
 * What the user does on the page connections screen.
 */
sealed interface PageConnectionsUserAction {
    data object LoadMoreAction : PageConnectionsUserAction

    data class ConnectionsChanged(val connectedPageIds: Set<String>) : PageConnectionsUserAction

    data object ResetSearchAction : PageConnectionsUserAction

    data class SearchAction(val query: String) : PageConnectionsUserAction
}

data class ConnectAction(val pageId: String) : PageConnectionsUserAction

data class DisconnectAction(val pageId: String) : PageConnectionsUserAction
