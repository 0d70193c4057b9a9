package app.interaction

import app.media.ReactionType

/**
 * A view model that shows the user's reactions on posts: pendingReactions holds the reactions it
 * has asked for and not yet seen answered, and a reaction added or removed elsewhere
 * (PostEventBus) is applied to its state as its own.
 */
interface ReactionListener {

    val pendingReactions: MutableMap<String, ReactionType>

    fun applyReactionAdded(postId: String, reactionType: ReactionType)

    fun applyReactionRemoved(postId: String, reactionType: ReactionType)

    fun onReactionAdded(postId: String, reactionType: ReactionType)

    fun onReactionRemoved(postId: String, reactionType: ReactionType)
}
