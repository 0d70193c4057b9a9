package app.feed3

import app.content.ContentItem

data class FolderItem(
	override val id: String,
	override val score: Float,
	val post: ContentItem.ResourceItem.FileFolder
) : SearchResultItem.SearchItem, FeedItem.PostItem {
	/** The wrapped post, as the result rows read it. */
	val result get() = post

	/**
	 * Prints the label "FileFolder", not "FolderItem", matching the type of the wrapped post.
	 */
	override fun toString(): String = "FileFolder(id=$id, score=$score, post=$post)"
}
