package app.event

import app.citydetail.VHUCityDetailHeader as CityDetailHeader
import app.content.UserPostReactions
import app.imaging.InterestedEventsSource
import app.imaging.FeedProvider
import app.model.permission.CombinedUserPermissions
import app.model4.Channel
import app.navigation.NavigationNode
import feed.model.FeedItem
import feed.model.markInterestedEvents

/**
 * WHAT: UI state of a feed filtered by interested events.
 * HOW: Marks FeedItem models with the interested events and copies the rest of the state unchanged.
 */
data class FilteredPostsUiState(
    override val interestedEvents: Set<String> = emptySet(),
    override val feedItems: List<FeedItem> = emptyList(),
    override val reactions: UserPostReactions? = null,
    val channels: List<Channel> = emptyList(),
    val connectedPageIds: Set<String> = emptySet(),
    val isConnected: Boolean = false,
    val isDoingApiCall: Boolean = false,
    val loading: Boolean = false,
    val shortcuts: NavigationNode.ParentNode? = null,
    val userPermissions: CombinedUserPermissions? = null,
    val vhu: CityDetailHeader? = null,
) : InterestedEventsSource, FeedProvider {
    /** The fields under the names the feed's view model and screen read them by. */
    val interestedEventIds: Set<String> get() = interestedEvents

    val userReactions: UserPostReactions? get() = reactions

    val permissions: CombinedUserPermissions? get() = userPermissions

    val isLoading: Boolean get() = loading

    /**
     * Stores the set and marks the current feedItems with that same set in one copy, so the stored
     * set and the marking always come from the same input.
     */
    override fun withInterestedEvents(interestedEventIds: Set<String>): FilteredPostsUiState {
        return copy(
            interestedEvents = interestedEventIds,
            feedItems = feedItems.markInterestedEvents(interestedEventIds)
        )
    }

    /**
     * Replaces items and reactions together, so a null reactions clears the old value;
     * interestedEvents and all other fields are carried over as they are.
     */
    override fun withFeedItems(
        feedItems: List<FeedItem>,
        reactions: UserPostReactions?,
    ): FilteredPostsUiState {
        return copy(
            feedItems = feedItems,
            reactions = reactions
        )
    }
}
