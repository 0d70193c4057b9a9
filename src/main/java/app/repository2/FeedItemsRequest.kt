package app.repository2

import app.content.Visibility

/** Which post gets which visibility. */
data class FeedItemsRequest(val id: String, val visibility: Visibility)
