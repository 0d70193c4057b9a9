package app.feed3

import app.content.ContentItem

/**
 * A search hit holding a city content item, with its score.
 */
data class City(
    override val id: String,
    override val score: Float,
    val post: ContentItem.ResourceItem.City
) : SearchResultItem.SearchItem, FeedItem.PostItem {
    /** The wrapped post, as the result rows read it. */
    val result get() = post
}
