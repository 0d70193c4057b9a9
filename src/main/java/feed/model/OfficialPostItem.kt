/*
 * Wraps a plain post as an official item, returning cityId, connectedWithPage and post through the
 * slug, active and status accessors. It also exposes the post's attachment blocks, photos and text
 * for display.
 */
package feed.model

import app.content.ContentItem

data class OfficialPostItem(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val post: ContentItem.Post
) : OfficialItem {

    override fun getSlug(): String? {
        return cityId
    }

    override fun isActive(): Boolean {
        return connectedWithPage
    }

    override fun getStatus(): ContentItem.Post {
        return post
    }

    /** The files attached to the post. */
    val comments: List<app.content.ContentBlock.Attachment>
        get() = post.payload.filterIsInstance<app.content.ContentBlock.Attachment>()

    /** The post's photos. */
    val reactions: List<app.image.ImageV2> get() = post.photos

    /** The post's text. */
    val summary: CharSequence get() = post.description

    /**
     * The label differs from the class name, so log output shows VHUOfficialPost.
     */
    override fun toString(): String {
        return "VHUOfficialPost(cityId=$cityId, connectedWithPage=$connectedWithPage, post=$post)"
    }
}
