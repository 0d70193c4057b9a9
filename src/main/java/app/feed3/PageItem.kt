package app.feed3

import app.content.ContentItem

data class PageItem(
	override val id: String,
	override val score: Float,
	val post: ContentItem.ResourceItem.Page
) : SearchResultItem.SearchItem, FeedItem.PostItem {
	/** The wrapped post, as the result rows read it. */
	val result get() = post

	/**
	 * Prints the label "Page", not the class name "PageItem", like the other search items.
	 */
	override fun toString(): String = "Page(id=$id, score=$score, post=$post)"
}
