/*
 * Pairs a post id, a reaction type and an animated flag as an UploadMap case, printed as Removed.
 */
package app.feed

import app.media.ReactionType

data class RemovedReaction4(
    val postId: String,
    val reactionType: ReactionType,
    val animated: Boolean,
) : UploadMap {
    override fun toString(): String =
        "Removed(postId=$postId, reactionType=$reactionType, animated=$animated)"
}
