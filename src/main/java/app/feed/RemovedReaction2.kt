/*
 * Records a reaction type as removed from one reactable entity, as a value whose equality and hash
 * cover the id, the reaction type and the animated flag.
 */
package app.feed

import app.media.ReactionType

class RemovedReaction2(
    override val reactableEntityId: String,
    override val reactionType: ReactionType,
    val animated: Boolean
) : ReactionState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemovedReaction2) return false

        if (reactableEntityId != other.reactableEntityId) return false
        if (reactionType != other.reactionType) return false
        if (animated != other.animated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reactableEntityId.hashCode()
        result = 31 * result + reactionType.hashCode()
        result = 31 * result + animated.hashCode()
        return result
    }

    override fun toString(): String {
        // RemovedPostReaction uses the same Removed prefix, so printed states tell them apart only
        // by the name of the id field.
        return "Removed(reactableEntityId=$reactableEntityId, reactionType=$reactionType, animated=$animated)"
    }
}
