/*
 * Wraps an article post with an id and score for search and feed.
 */
package app.feed3

import app.content.ContentItem

data class Article(
    override val id: String,
    override val score: Float,
    val post: ContentItem.ResourceItem.Article
) : SearchResultItem.SearchItem, FeedItem.PostItem
