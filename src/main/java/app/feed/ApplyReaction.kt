/*
 * Pairs post id and reaction type; toString labels it Apply, not ApplyReaction.
 */
package app.feed

import app.media.ReactionType

data class ApplyReaction(val postId: String, val reactionType: ReactionType) : PostAction, FeedAction, ListEvent, ReactionAction {
    override fun toString(): String = "Apply(postId=$postId, reactionType=$reactionType)"
}
