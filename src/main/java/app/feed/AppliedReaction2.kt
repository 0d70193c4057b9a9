/*
 * Records a reaction type as applied to one reactable entity, with a flag for animation, as a
 * value that equals and hashes by all three properties.
 */
package app.feed

import app.media.ReactionType

class AppliedReaction2(
    override val reactableEntityId: String,
    override val reactionType: ReactionType,
    val animated: Boolean
) : ReactionState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppliedReaction2) return false

        if (reactableEntityId != other.reactableEntityId) return false
        if (reactionType != other.reactionType) return false
        if (animated != other.animated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reactableEntityId.hashCode()
        result = 31 * result + reactionType.hashCode()
        // Boolean hashes to 1231 or 1237, so two states that differ only in animated never
        // collide.
        result = 31 * result + animated.hashCode()
        return result
    }

    override fun toString(): String {
        return "Applied(reactableEntityId=$reactableEntityId, reactionType=$reactionType, animated=$animated)"
    }
}
