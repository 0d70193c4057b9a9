package reactions

import app.content.PostInteractionData
import app.media.ReactionType

/**
 * Receives the reactions a user adds to or removes from a post in a list.
 */
interface ReactionListener {
    fun addReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?)

    fun removeReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?)
}
