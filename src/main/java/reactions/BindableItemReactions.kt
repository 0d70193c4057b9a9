package reactions

import app.media.ReactionType

// The reaction changes of a BindableItem as top-level functions, for the items that override them
// and hand them on here; each gives the item made from the changed copy of the entity.

@Suppress("UNCHECKED_CAST")
fun <E : Identifiable> addReaction(item: BindableItem<E>, entityId: String, reactionType: ReactionType, animated: Boolean): BindableItem<E> =
    item.updateEntity(item.entity.withReactions(reactionApiCalls = item.entity.reactionApiCalls + (reactionType to animated)) as E)

@Suppress("UNCHECKED_CAST")
fun <E : Identifiable> removeReaction(item: BindableItem<E>, entityId: String, reactionType: ReactionType, animated: Boolean): BindableItem<E> =
    item.updateEntity(
        item.entity.withReactions(
            reactionApiCalls = item.entity.reactionApiCalls + (reactionType to false),
            reactions = item.entity.reactions + reactionType
        ) as E
    )

@Suppress("UNCHECKED_CAST")
fun <E : Identifiable> clearReaction(item: BindableItem<E>, entityId: String, reactionType: ReactionType, animated: Boolean): BindableItem<E> =
    item.updateEntity(
        item.entity.withReactions(
            reactionApiCalls = item.entity.reactionApiCalls + (reactionType to false),
            reactions = item.entity.reactions - reactionType
        ) as E
    )
