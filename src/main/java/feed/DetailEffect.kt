package feed

import app.feed.FeedEvent

/** Opening a post's detail from the feed: the screen prepares, then opens the item of this id and type. */
sealed interface DetailEffect : FeedEvent {

    sealed interface Navigation : DetailEffect {
        data object Preparing : Navigation

        data class Open(val id: String, val type: String) : Navigation
    }
}
