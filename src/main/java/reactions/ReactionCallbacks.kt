package reactions

import app.content.PostInteractionData
import app.media.ReactionType

/**
 * Receives the taps on a post's reactions: a tap on the reaction bar, and a reaction picked.
 */
interface ReactionCallbacks {
    fun onReactionTap(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData)

    fun onReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData)
}
