/*
 * Pairs a post id and a reaction type, without the animated flag of RemovedReaction4, as an
 * UploadMap case.
 */
package app.feed

import app.media.ReactionType

data class RemovingReaction4(
    val postId: String,
    val reactionType: ReactionType,
) : UploadMap {
    override fun toString(): String =
        "Removing(postId=$postId, reactionType=$reactionType)"
}
