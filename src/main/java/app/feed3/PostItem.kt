package app.feed3

import app.content.ContentItem

data class PostItem(
	override val id: String,
	override val score: Float,
	val post: ContentItem.ResourceItem.PostWithResource
) : SearchResultItem.SearchItem, FeedItem.PostItem {
	/** The wrapped post, as the result rows read it. */
	val result get() = post

	/**
	 * Prints the label "Post", although the wrapped post is a PostWithResource.
	 */
	override fun toString(): String = "Post(id=$id, score=$score, post=$post)"
}
