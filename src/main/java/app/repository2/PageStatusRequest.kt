package app.repository2

/** The user whose post reactions are loaded. */
data class PageStatusRequest(val id: String)
