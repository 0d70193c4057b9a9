/*
 * Marks a reaction type as being applied to one post, as a value equal to any other instance with
 * the same post id and reaction type.
 */
package app.feed

import app.media.ReactionType

class ApplyingPostReaction(override val postId: String, override val reactionType: ReactionType) : PostReactionState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyingPostReaction) return false

        if (postId != other.postId) return false
        if (reactionType != other.reactionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = postId.hashCode()
        result = 31 * result + reactionType.hashCode()
        return result
    }

    override fun toString(): String {
        // The label leaves out the class name and uses the same prefix as ApplyingReaction2.
        return "Applying(postId=$postId, reactionType=$reactionType)"
    }
}
