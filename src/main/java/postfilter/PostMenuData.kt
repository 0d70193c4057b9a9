package postfilter

import java.time.ZonedDateTime

/**
 * What a post's menu needs to know about the post: whose it is, whether the user may edit it, and
 * its times. The screens read it as properties or through the same-named functions.
 */
data class PostMenuData(
    val pageId: String,
    val postId: String,
    val creatorId: String,
    val isOwnPost: Boolean = false,
    val canEdit: Boolean = false,
    val createdAt: ZonedDateTime,
    val updatedAt: ZonedDateTime? = null,
    val type: String? = null,
) {
    fun postType() = type
    fun isEditable() = canEdit
    fun pageId() = pageId
    fun postId() = postId
    fun creatorId() = creatorId
    fun createdAt() = createdAt
    fun updatedAt() = updatedAt
}
