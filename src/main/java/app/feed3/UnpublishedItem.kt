package app.feed3

import app.content.ContentItem

data class UnpublishedItem(
	override val id: String,
	override val score: Float,
	val post: ContentItem.ResourceItem.Unpublished
) : SearchResultItem.SearchItem, FeedItem.PostItem {
	/** The wrapped post, as the result rows read it. */
	val result get() = post

	/**
	 * Prints the label "Unpublished", not the class name, like the other search items.
	 */
	override fun toString(): String = "Unpublished(id=$id, score=$score, post=$post)"
}
