package reactions

import app.media.ReactionType

/**
 * Entity carrying a reaction state per reaction type.
 */
interface Identifiable<T> {

  val id: String

  val reactions: Map<ReactionType, Boolean>

  val userIds: Set<ReactionType>

  /**
   * Check if reaction is set for a given type.
   */
  fun isReactionSet(reactionType: ReactionType): Boolean {
    // A missing entry counts as not set, as does false; comparing with true handles the nullable
    // lookup.
    return reactions[reactionType] == true
  }

  /**
   * The defaults keep current values, so callers pass only the field they change.
   */
  fun copyReactableEntityVHU(reactions: Map<ReactionType, Boolean> = this.reactions, userIds: Set<ReactionType> = this.userIds): T
}
