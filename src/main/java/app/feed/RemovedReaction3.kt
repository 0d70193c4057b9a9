/*
 * FeedEvent2 value holding a post id, reaction type and animated flag; it prints as Removed(...).
 */
package app.feed

import app.media.ReactionType

data class RemovedReaction3(
    val postId: String,
    val reactionType: ReactionType,
    val animated: Boolean,
) : FeedEvent2 {
    override fun toString() = "Removed(postId=$postId, reactionType=$reactionType, animated=$animated)"
}
