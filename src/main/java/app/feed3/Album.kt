package app.feed3

import app.content.ContentItem

/**
 * A search hit holding an album content item, with its score.
 */
data class Album(
    override val id: String,
    override val score: Float,
    val post: ContentItem.ResourceItem.Album
) : SearchResultItem.SearchItem, FeedItem.PostItem {
    /** The wrapped post, as the result rows read it. */
    val album get() = post
}
