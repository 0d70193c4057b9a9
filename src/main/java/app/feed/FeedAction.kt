package app.feed

import app.media.ReactionType
import app.mycity.vhu.VHUFilterItem
import feed.model.Builder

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

    /** City feed: show only the posts of the filter's channel ("all" shows every post). */
    data class SelectFilter(val filter: VHUFilterItem) : FeedAction

    /** City feed: show the feed of another city. */
    data class SelectCity(val cityId: String) : FeedAction

    /** City feed: load the page after the last one loaded. */
    data object LoadNextPage : FeedAction

    /** City feed: open an item of the feed. */
    data class OpenItem(val itemId: String, val item: Any?) : FeedAction

    /** City feed: load the selected city's feed again. */
    data object Refresh : FeedAction

    /** City feed: mark an event as interesting (isInterested) or not. */
    data class ToggleInterest(val eventId: String, val isInterested: Boolean) : FeedAction

    /** City feed: hand a changed item on to the screen. */
    data class UpdateItem(val itemId: String, val value: Builder) : FeedAction

    companion object {
        /** The connect-cities search under the names its screen uses. */
        fun QueryChanged(query: String) = app.cities.base.UserAction.SearchRequested(query)

        val ClearSearch = app.cities.base.UserAction.ClearSearchRequested
    }
}
