package app.feed3

import app.content.ContentItem

/**
 * A search hit holding an event content item, with its score.
 */
data class Event(
    override val id: String,
    override val score: Float,
    val post: ContentItem.ResourceItem.Event
) : SearchResultItem.SearchItem, FeedItem.PostItem {
    /** The wrapped post, as the result rows read it. */
    val result get() = post
}
