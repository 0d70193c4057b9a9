package pageevents

/** The user asks to connect with (follow) the page. */
data class ConnectRequested(val pageId: String)

/** The user confirmed, on the unfollow sheet, to disconnect from (unfollow) the page. */
data class DisconnectRequested(val pageId: String)
