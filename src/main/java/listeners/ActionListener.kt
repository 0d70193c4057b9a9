package listeners

import app.feed3.FeedItem

/** Told when a search result row is tapped, with the feed item that the row shows. */
fun interface ActionListener {

    fun onItemClicked(item: FeedItem)

    /** A tap on a result's image opens the result, as a tap on the row does. */
    fun onResultClick(item: FeedItem) = onItemClicked(item)

    /** The user asks to mark the event [eventId] as interesting, or not. */
    fun onInterestChanged(eventId: String, interested: Boolean) {}
}
