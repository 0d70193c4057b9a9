package feed.model

import app.content.ContentItem
import models.ItemModel

/**
 * An official resource post as the mixed item list shows it: the post with its city and whether it
 * is connected with the page. Kotlin copy of Item.java, whose Kotlin implementers override
 * properties.
 */
sealed interface Item : ItemModel {

    val cityId: String?

    val connectedWithPage: Boolean

    val post: ContentItem

    /** The post's text, as the carousel compares its first entry by. */
    val description: CharSequence get() = post.description

    /** The kind of the post, whose id a tap hands on. */
    val type: app.content.ResourceType
        get() = when (post) {
            is ContentItem.Post, is ContentItem.ResourceItem.PostWithResource -> app.content.ResourceType.POST
            is ContentItem.ResourceItem.Album -> app.content.ResourceType.ALBUM
            is ContentItem.ResourceItem.Article -> app.content.ResourceType.ARTICLE
            is ContentItem.ResourceItem.City -> app.content.ResourceType.CITY
            is ContentItem.ResourceItem.Contact -> app.content.ResourceType.CONTACT
            is ContentItem.ResourceItem.ContactFolder -> app.content.ResourceType.CONTACT_FOLDER
            is ContentItem.ResourceItem.Deleted -> app.content.ResourceType.DELETED
            is ContentItem.ResourceItem.Event -> app.content.ResourceType.EVENT
            is ContentItem.ResourceItem.File2 -> app.content.ResourceType.FILE
            is ContentItem.ResourceItem.FileFolder -> app.content.ResourceType.FILE_FOLDER
            is ContentItem.ResourceItem.Page -> app.content.ResourceType.PAGE
            is ContentItem.ResourceItem.Unpublished, is ContentItem.ResourceItem.BaseResourceItem -> app.content.ResourceType.UNPUBLISHED
        }

    /** The post's id, which a tap hands on. */
    val name: String get() = post.id

    /** The post's id, under the name the photo cards hand on. */
    val buttonType: String get() = post.id

    /** The post, which a tap hands on. */
    val payload: Any? get() = post
}
