/*
 * Pairs post id and reaction type; toString labels it Remove, not RemoveReaction.
 */
package app.feed

import app.media.ReactionType

data class RemoveReaction(val postId: String, val reactionType: ReactionType) : PostAction, FeedAction, ListEvent, ReactionAction {
    override fun toString(): String = "Remove(postId=$postId, reactionType=$reactionType)"
}
