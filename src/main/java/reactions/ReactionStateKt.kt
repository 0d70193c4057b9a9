package reactions

import app.media.ReactionType
import feed.model.Builder
import feed.model.ItemData

/**
 * Whether a call for the item's reaction of the given type is under way (as Identifiable's
 * isReactionSet reads it): a post row takes no like tap meanwhile.
 */
fun isReactionSet(item: ItemData, reactionType: ReactionType): Boolean = item.reactionApiCalls[reactionType] == true

/**
 * A copy of the item with these pending reaction calls; its reactions stay as they are.
 */
fun ItemData.copyReactableEntity(reactionApiCalls: Map<ReactionType, Boolean>): Builder =
    withReactions(reactionApiCalls, reactions)
