package listeners

import app.feed3.FeedItem

/** Told when a search result row is tapped, with the feed item that the row shows. */
fun interface ActionListener {

    fun onItemClicked(item: FeedItem)
}
