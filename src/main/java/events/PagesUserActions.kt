package events

import app.feed.SearchEvent

/** The user picked a page of the pages list. */
data class PageSelected(val pageId: String) : SearchEvent

/** The user connected with a page of the list, or ended the connection. */
data class PageFavoriteToggled(val pageId: String) : SearchEvent
