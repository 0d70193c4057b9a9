/*
 * Records a reaction of one type on one post as failed, compared and hashed by post id and
 * reaction type.
 */
package app.feed

import app.media.ReactionType

class FailedPostReaction(override val postId: String, override val reactionType: ReactionType) : PostReactionState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedPostReaction) return false

        if (postId != other.postId) return false
        if (reactionType != other.reactionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = postId.hashCode()
        // Post id "a" (hash 97) with reaction hash h gives 31 * 97 + h = 3007 + h.
        result = 31 * result + reactionType.hashCode()
        return result
    }

    override fun toString(): String {
        return "Failed(postId=$postId, reactionType=$reactionType)"
    }
}
