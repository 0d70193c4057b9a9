package pageevents

/** The user asks to connect with (follow) the page. */
data class ConnectRequested(val pageId: String)

/** The user asks to load the page again. */
data class ReloadRequested(val pageId: String)
