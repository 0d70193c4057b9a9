package app.feed3

import app.content.ContentItem

data class FileItem(
	override val id: String,
	override val score: Float,
	val post: ContentItem.ResourceItem.File2
) : SearchResultItem.SearchItem, FeedItem.PostItem {
	/** The wrapped post, as the result rows read it. */
	val result get() = post

	/**
	 * Prints the label "File", not the class name, in the same format as the other search items.
	 */
	override fun toString(): String = "File(id=$id, score=$score, post=$post)"
}
