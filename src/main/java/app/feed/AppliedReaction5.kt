/*
 * Pairs a post id, a reaction type and an animated flag as one more ImageSource2 case, printed
 * under the label Applied.
 */
package app.feed

import app.media.ReactionType

data class AppliedReaction5(
    val postId: String,
    val reactionType: ReactionType,
    val animated: Boolean,
) : ImageSource2 {
    override fun toString(): String =
        "Applied(postId=$postId, reactionType=$reactionType, animated=$animated)"
}
