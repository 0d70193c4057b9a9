/*
 * Holds the immutable state of one page's detail screen, joining the feed fields shared with other
 * feeds to page-specific flags for posts, insights, connection and permissions. Each change goes
 * through a with-style method that returns a copy, so callers must keep the returned value in
 * place of the old one. Setting interested-event ids also re-marks the current feed items, which
 * keeps the two in step.
 */
package app.pages4

import app.category.PageV2
import app.content.ContentItem
import app.content.UserPostReactions
import app.imaging.InterestedEventsSource
import app.imaging.FeedProvider
import app.insights.PageStatistics
import app.model.permission.CombinedUserPermissions
import app.navigation.NavigationNode.ParentNode
import feed.model.CreateContentState
import feed.model.FeedItem
import feed.model.markInterestedEvents

/**
 * The defaults describe a state where nothing is loaded yet: every flag is false, collections are
 * empty and the optional values are null.
 */
data class PageDetailUiState(
    // --- Shared feed fields ---
    override val interestedEvents: Set<String> = emptySet(),
    override val feedItems: List<FeedItem> = emptyList(),
    override val reactions: UserPostReactions? = null,

    // --- Page-specific fields ---
    val canEditPosts: Boolean = false,
    val connectedPageIds: Set<String> = emptySet(),
    val createPostVHU: CreateContentState? = null,
    val insights: PageStatistics? = null,
    val insightsLoading: Boolean = false,
    val insightsError: Boolean = false,
    val insightsExpanded: Boolean = false,
    val isConnected: Boolean = false,
    val isDoingApiCall: Boolean = false,
    val loading: Boolean = false,
    val notificationsEnabled: Boolean = false,
    val page: PageV2? = null,
    val refreshing: Boolean = false,
    val userPermissions: CombinedUserPermissions? = null,
    val shortcuts: ParentNode? = null,
    val posts: List<ContentItem> = emptyList()
) : FeedProvider, InterestedEventsSource {
    /** The user's permissions, under the name the page list item gives them. */
    val permissions: CombinedUserPermissions? get() = userPermissions

    override fun withInterestedEvents(interestedEventIds: Set<String>): PageDetailUiState {
        // Both fields change in one copy; updating only interestedEvents would leave feedItems
        // marked against the previous set.
        return copy(
            interestedEvents = interestedEventIds,
            feedItems = feedItems.markInterestedEvents(interestedEventIds)
        )
    }

    override fun withFeedItems(
        feedItems: List<FeedItem>,
        reactions: UserPostReactions?
    ): PageDetailUiState {
        // Reactions are replaced along with the items, so passing null drops any earlier
        // reactions.
        return copy(feedItems = feedItems, reactions = reactions)
    }

    fun withInsights(pageStatistics: PageStatistics): PageDetailUiState {
        // Only the loading flag is cleared; insightsError keeps whatever value it had before.
        return copy(insights = pageStatistics, insightsLoading = false)
    }

    // Marks the insights load as failed.
    fun expandInsights(): PageDetailUiState {
        // Any statistics already held in insights stay in place.
        return copy(insightsLoading = false, insightsError = true)
    }

    // Sets whether the user is connected to the page.
    fun withIsConnected(isConnected: Boolean): PageDetailUiState {
        return copy(isConnected = isConnected)
    }
}
