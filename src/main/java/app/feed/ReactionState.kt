/*
 * Sealed contract for states that name the reacted-to entity by id and the reaction type.
 */
package app.feed

import app.media.ReactionType

sealed interface ReactionState {
    val reactableEntityId: String
    val reactionType: ReactionType
}
