/*
 * Closed set of feed actions: data classes that carry post, page or event ids, plus two data
 * objects that take no parameters.
 */
package app.feed

import app.media.ReactionType

/**
 * Because this is sealed, a when expression over it must handle all eight subtypes.
 */
sealed interface ReactionAction {
    data class ApplyReaction(
        val postId: String,
        val reactionType: ReactionType,
    ) : ReactionAction

    data object LoadMore : ReactionAction {
        override fun toString() = "LoadMore"
    }

    data class PostCreated(
        val pageId: String,
        val postId: String,
    ) : ReactionAction

    data object Reload : ReactionAction {
        override fun toString() = "Reload"
    }

    data class RemoveReaction(
        val postId: String,
        val reactionType: ReactionType,
    ) : ReactionAction

    /**
     * The interested flag holds the value to set explicitly, rather than only asking for a flip.
     */
    data class ToggleInterested(
        val eventId: String,
        val interested: Boolean,
    ) : ReactionAction

    /** Opens the post of this page. */
    data class OpenPost(
        val pageId: String,
        val postId: String,
    ) : ReactionAction

    /**
     * The extended flag carries the target state itself, with no need to read the current one.
     */
    data class TogglePostContent(
        val postId: String,
        val extended: Boolean,
    ) : ReactionAction
}
