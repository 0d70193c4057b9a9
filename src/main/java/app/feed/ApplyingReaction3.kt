/*
 * FeedEvent2 value of a post id and reaction type; it prints as Applying(...).
 */
package app.feed

import app.media.ReactionType

data class ApplyingReaction3(
    val postId: String,
    val reactionType: ReactionType,
) : FeedEvent2 {
    override fun toString() = "Applying(postId=$postId, reactionType=$reactionType)"
}
