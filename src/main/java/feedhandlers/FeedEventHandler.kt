package feedhandlers

import app.feed.FeedEvent

/** The list of a feed screen that applies the feed's post changes to its rows. */
interface FeedEventHandler {
    fun onFeedEvent(event: FeedEvent)
}
