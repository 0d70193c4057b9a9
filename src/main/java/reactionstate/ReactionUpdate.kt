package reactionstate

import app.media.ReactionType

/**
 * The settled reaction of the user on a post: applied or removed.
 */
sealed interface ReactionUpdate {
    val reactionType: ReactionType

    data class Applied(override val reactionType: ReactionType) : ReactionUpdate

    data class Removed(override val reactionType: ReactionType) : ReactionUpdate
}
