package feed.model

import app.content.ContentItem
import models.ItemModel

/**
 * An official resource post as the mixed item list shows it: the post with its city and whether it
 * is connected with the page. Kotlin copy of Item.java, whose Kotlin implementers override
 * properties.
 */
interface Item : ItemModel {

    val cityId: String?

    val connectedWithPage: Boolean

    val post: ContentItem
}
