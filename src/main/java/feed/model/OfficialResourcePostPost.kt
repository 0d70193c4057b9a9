/*
 * Feed item for a post that wraps another shared post, exposing that inner post.
 */
package feed.model

import app.content.ContentItem

data class OfficialResourcePostPost(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val post: ContentItem.ResourceItem.PostWithResource,
    val connectedWithSharingPage: Boolean,

    ) : Item {

    /**
     * Read once at construction from the wrapped resource.
     */
    val sharingPage = post.resource.post
}
