/*
 * States a post feed passes through: loading, and a first load with connected pages, interested
 * events, posts, reactions and permissions. It also covers later pages, deletion or modification
 * of a post, and toggling a post's extended content.
 */
package app.feed

import app.content.ContentBase
import app.content.ContentItem
import app.content.UserPostReactions
import app.model.permission.CombinedUserPermissions

sealed interface PostFeedState {
    /**
     * Since loading defaults to false, a plain Loading() reports that nothing is loading.
     */
    data class Loading(
        val loading: Boolean = false
    ) : PostFeedState
    data class InitialDataLoaded(
        val connectedPageIds: Set<String>,
        val interestedEvents: Set<String>,
        val posts: List<ContentBase>,
        val reactions: UserPostReactions?,
        val userPermissions: CombinedUserPermissions?
    ) : PostFeedState
    data class PagedDataLoaded(
        val data: List<ContentBase>
    ) : PostFeedState

    data class PostDeleted(val postId: String) : PostFeedState
    data class PostModified(val postId: String, val newContent: ContentItem) : PostFeedState

    /**
     * Each subclass must supply both postId and extended.
     */
    sealed class PostContentState(): PostFeedState {
        abstract val postId: String
        abstract val extended: Boolean
    }
    data class PostContentToggled(
        val postId: String,
        val extended:Boolean
    ): PostFeedState
}
