/*
 * Marks a reaction type as being removed from one post, as a value compared and hashed by post id
 * and reaction type.
 */
package app.feed

import app.media.ReactionType

class RemovingPostReaction(override val postId: String, override val reactionType: ReactionType) : PostReactionState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final by default, so only RemovingPostReaction instances pass this
        // check.
        if (other !is RemovingPostReaction) return false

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
        return "Removing(postId=$postId, reactionType=$reactionType)"
    }
}
