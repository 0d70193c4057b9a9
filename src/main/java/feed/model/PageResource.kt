package feed.model

import app.content.ContentItem

/**
 * A post that carries a page-like resource (a page, album, article, city, contact or contact
 * folder): item data with times.
 */
interface PageResource : ItemRecord {

    override val post: ContentItem.ResourceItem

    /** post.title, post.name and post.title again, as the contact posts label themselves. */
    val postIdentifier: String get() = post.title
    val postName: String get() = post.name
    val postLabel: String get() = post.title
}
