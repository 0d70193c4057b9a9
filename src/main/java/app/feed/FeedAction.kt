package app.feed

import app.media.ReactionType

sealed interface FeedAction {
    /**
     * Data objects are single instances with generated equals and readable toString.
     */
    data object LoadMore : FeedAction
    data object Reload : FeedAction
    data class ToggleInterested(val eventId: String, val interested: Boolean): FeedAction
    data class ApplyReaction(val postId: String, val reactionType: ReactionType) : FeedAction
    data class RemoveReaction(val postId: String, val reactionType: ReactionType) : FeedAction
    data class TogglePostContent(
        val postId: String,
        val extended: Boolean
    ): FeedAction
    /**
     * Carries both the page and the new post's ids.
     */
    data class PostCreated(val pageId: String, val postId: String): FeedAction
}
