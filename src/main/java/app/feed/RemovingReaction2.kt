/*
 * Marks a reaction type as being removed from one reactable entity, equal to any instance holding
 * the same entity id and reaction type.
 */
package app.feed

import app.media.ReactionType

class RemovingReaction2(override val reactableEntityId: String, override val reactionType: ReactionType) : ReactionState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemovingReaction2) return false

        if (reactableEntityId != other.reactableEntityId) return false
        if (reactionType != other.reactionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reactableEntityId.hashCode()
        // With entity id "c" (hash 99) and reaction hash h, the result is 31 * 99 + h = 3069 + h.
        result = 31 * result + reactionType.hashCode()
        return result
    }

    override fun toString(): String {
        return "Removing(reactableEntityId=$reactableEntityId, reactionType=$reactionType)"
    }
}
