/*
 * Records one reaction change on a post: applied or removed, with post id and type.
 */
package app.imaging

import app.media.ReactionType

sealed interface ReactionEvent {

    data class Apply(val postId: String, val reactionType: ReactionType) : ReactionEvent

    data class Remove(val postId: String, val reactionType: ReactionType) : ReactionEvent
}
