/*
 * Reports that a post was created, naming its page and post ids.
 */
package app.feed

sealed interface PostEvent {
    data class PostCreated(val pageId: String, val postId: String) : PostEvent
}
