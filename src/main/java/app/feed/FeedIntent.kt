/*
 * Lists the requests a feed takes: a post was created on a page, interest was switched on or off,
 * or a refresh; each prints a short label.
 */
package app.feed

sealed interface FeedIntent {
    data class PostCreatedIntent(
        val pageId: String,
        val postId: String,
    ) : FeedIntent {
        override fun toString(): String = "PostCreated(pageId=$pageId, postId=$postId)"
    }

    data class ToggleInterestedIntent(val interested: Boolean) : FeedIntent {
        override fun toString(): String = "ToggleInterested(interested=$interested)"
    }

    data object RefreshIntent : FeedIntent {
        override fun toString(): String = "Refresh"
    }
}
