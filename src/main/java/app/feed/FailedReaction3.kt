/*
 * FeedEvent2 value of a post id and reaction type; it prints as Failed(...).
 */
package app.feed

import app.media.ReactionType

data class FailedReaction3(
    val postId: String,
    val reactionType: ReactionType,
) : FeedEvent2 {
    override fun toString() = "Failed(postId=$postId, reactionType=$reactionType)"
}
