package app.feed3

import app.content.ContentItem

/**
 * A search hit holding the Deleted content item, with its score.
 */
data class Deleted(
    override val id: String,
    override val score: Float,
    val post: ContentItem.ResourceItem.Deleted
) : SearchResultItem.SearchItem, FeedItem.PostItem {
    /** The wrapped post, as the result rows read it. */
    val result get() = post
}
