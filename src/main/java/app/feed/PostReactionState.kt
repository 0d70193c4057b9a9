/*
 * Sealed kind of PostFeedState; every implementation names a post by id and the reaction type
 * concerned.
 */
package app.feed

import app.media.ReactionType

sealed interface PostReactionState : PostFeedState {
    val postId: String
    val reactionType: ReactionType
}
