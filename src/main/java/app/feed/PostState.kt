/*
 * Describes one post as an error, a loading flag, the loaded post, its deletion or its replaced
 * content; Applied, Applying and Failed here also implement it.
 */
package app.feed

import app.content.ContentItem
import app.content.UserPostReactions
import app.model.permission.CombinedUserPermissions
import feed.model.ItemData

sealed interface PostState {
    data object Error : PostState

    data class Loading(val loading: Boolean) : PostState

    /**
     * Connected page ids and interested event ids are sets, so a repeated id counts once.
     */
    data class Loaded(
        val canEdit: Boolean,
        val connectedPageIds: Set<String>,
        val interestedEvents: Set<String>,
        val post: ItemData,
        val reactions: UserPostReactions?,
        val userPermissions: CombinedUserPermissions?
    ) : PostState

    data object PostDeleted : PostState

    data class PostModified(
        val postId: String,
        val newContent: ContentItem
    ) : PostState
}
