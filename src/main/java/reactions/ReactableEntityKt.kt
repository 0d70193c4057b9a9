package reactions

import app.media.ReactionType

/**
 * Entity carrying a reaction state per reaction type.
 */
interface Identifiable {

  val id: String

  val reactionApiCalls: Map<ReactionType, Boolean>

  val reactions: Set<ReactionType>

  /**
   * Check if reaction is set for a given type.
   */
  fun isReactionSet(reactionType: ReactionType): Boolean {
    // A missing entry counts as not set, as does false; comparing with true handles the nullable
    // lookup.
    return reactionApiCalls[reactionType] == true
  }

  /**
   * The defaults keep current values, so callers pass only the field they change.
   */
  fun withReactions(reactionApiCalls: Map<ReactionType, Boolean> = this.reactionApiCalls, reactions: Set<ReactionType> = this.reactions): Identifiable
}

/** Whether a reaction of this type is set, under the name the post rows call. */
fun Identifiable.hasReaction(reactionType: ReactionType): Boolean = isReactionSet(reactionType)
