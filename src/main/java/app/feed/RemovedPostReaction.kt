/*
 * Records a reaction type as removed from one post, with a flag for animation, as a value compared
 * and hashed by post id, reaction type and animated.
 */
package app.feed

import app.media.ReactionType

class RemovedPostReaction(override val postId: String, override val reactionType: ReactionType, val animated: Boolean) :
    PostReactionState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemovedPostReaction) return false

        if (postId != other.postId) return false
        if (reactionType != other.reactionType) return false
        // Because animated is included, an animated and a non-animated removal of the same
        // reaction are unequal.
        if (animated != other.animated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = postId.hashCode()
        result = 31 * result + reactionType.hashCode()
        result = 31 * result + animated.hashCode()
        return result
    }

    override fun toString(): String {
        return "Removed(postId=$postId, reactionType=$reactionType, animated=$animated)"
    }
}
