package reactions

import app.media.ReactionType
import feed.model.Builder
import feed.model.ItemData

/**
 * Whether the item holds a reaction of the given type.
 */
fun isReactionSet(item: ItemData, reactionType: ReactionType): Boolean = reactionType in item.reactions

/**
 * A copy of the item with these pending reaction calls; its reactions stay as they are.
 */
fun ItemData.copyReactableEntity(reactionApiCalls: Map<ReactionType, Boolean>): Builder =
    withReactions(reactionApiCalls, reactions)
