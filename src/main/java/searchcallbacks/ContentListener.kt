package searchcallbacks

import app.feed3.FeedItem

/** Told when a found or recent content item is opened. */
interface ContentListener {

    fun onContentItemClicked(item: FeedItem)
}
