/*
 * Groups post events under a marker Action subtype, and a creation event naming page and post.
 */
package app.feed

sealed interface PostEvents {
    sealed interface Action : PostEvents

    data class PostCreatedEvent(val pageId: String, val postId: String) : PostEvents
}
