/*
 * FeedEvent2 value of a post id and reaction type; it prints as Removing(...).
 */
package app.feed

import app.media.ReactionType

data class RemovingReaction3(
    val postId: String,
    val reactionType: ReactionType,
) : FeedEvent2 {
    override fun toString() = "Removing(postId=$postId, reactionType=$reactionType)"
}
