/*
 * Holds the single feed event of a post created on a page.
 */
package app.feed

sealed interface PostEvent2 {
    data class PostCreatedEvent(
        val pageId: String,
        val postId: String,
    ) : PostEvent2 {
        override fun toString(): String = "PostCreated(pageId=$pageId, postId=$postId)"
    }
}
