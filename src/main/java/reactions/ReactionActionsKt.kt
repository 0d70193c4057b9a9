package reactions

import app.media.ReactionType

/**
 * List item bound to a reactable entity.
 * The reaction helpers change the reaction state of one reaction type and return a new item with a modified copy of the entity.
 */
interface BindableItem<E : Identifiable> {

  val entity: E

  fun updateEntity(entity: E): BindableItem<E>

  fun differsFrom(other: BindableItem<*>): Boolean

  fun addReaction(entityId: String, reactionType: ReactionType, animated: Boolean): BindableItem<E> {
    // Adding a pair to the map replaces any existing state for this type, so repeated calls leave
    // one entry; userIds keep their current value.
    val modifiedEntity = this.entity.withReactions(reactionApiCalls = this.entity.reactionApiCalls + (reactionType to animated)) as E
    return updateEntity(modifiedEntity)
  }

  fun removeReaction(entityId: String, reactionType: ReactionType, animated: Boolean): BindableItem<E> {
    // Adding to the set leaves it unchanged when the type is already present.
    val modifiedEntity =  this.entity.withReactions(
        reactionApiCalls = this.entity.reactionApiCalls + (reactionType to false),
        reactions = this.entity.reactions + reactionType
    ) as E
    return updateEntity(modifiedEntity)
  }

  fun clearReaction(entityId: String, reactionType: ReactionType, animated: Boolean): BindableItem<E> {
    // The type is marked false and dropped from userIds; removing an absent type leaves the set as
    // it is.
    val modifiedEntity =  this.entity.withReactions(
        reactionApiCalls = this.entity.reactionApiCalls + (reactionType to false),
        reactions = this.entity.reactions - reactionType
    ) as E
    return updateEntity(modifiedEntity)
  }
}
