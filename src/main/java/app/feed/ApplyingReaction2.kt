/*
 * Marks a reaction type as being applied to one reactable entity, as a value compared and hashed
 * by entity id and reaction type only.
 */
package app.feed

import app.media.ReactionType

class ApplyingReaction2(override val reactableEntityId: String, override val reactionType: ReactionType) : ReactionState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type is unequal, including an ApplyingPostReaction holding the same values.
        if (other !is ApplyingReaction2) return false

        if (reactableEntityId != other.reactableEntityId) return false
        if (reactionType != other.reactionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reactableEntityId.hashCode()
        result = 31 * result + reactionType.hashCode()
        return result
    }

    override fun toString(): String {
        return "Applying(reactableEntityId=$reactableEntityId, reactionType=$reactionType)"
    }
}
