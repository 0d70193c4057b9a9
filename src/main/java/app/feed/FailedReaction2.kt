/*
 * Records a reaction of one type on one reactable entity as failed, as a value compared and hashed
 * by entity id and reaction type.
 */
package app.feed

import app.media.ReactionType

class FailedReaction2(override val reactableEntityId: String, override val reactionType: ReactionType) : ReactionState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final by default, so this check admits only FailedReaction2 itself.
        if (other !is FailedReaction2) return false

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
        return "Failed(reactableEntityId=$reactableEntityId, reactionType=$reactionType)"
    }
}
