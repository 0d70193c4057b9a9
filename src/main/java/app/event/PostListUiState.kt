package app.event

import app.citydetail.VHUCityDetailHeader as CityDetailHeader
import app.content.UserPostReactions
import app.imaging.InterestedEventsSource
import app.imaging.FeedProvider
import app.model.permission.CombinedUserPermissions
import app.navigation.NavigationNode
import feed.model.FeedItem
import feed.model.markInterestedEvents

/**
 * Immutable state for the post list. Each change returns a new instance via copy, so holders must
 * store the returned value.
 */
data class PostListUiState(
    override val interestedEvents: Set<Any> = emptySet(),
    override val feedItems: List<FeedItem> = emptyList(),
    override val reactions: UserPostReactions? = null,
    private val channels: List<Any> = emptyList(),
    val connectedPageIds: Set<Any> = emptySet(),
    private val isConnected: Boolean = false,
    private val isDoingApiCall: Boolean = false,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    private val shortcuts: NavigationNode.ParentNode? = null,
    val userPermissions: CombinedUserPermissions? = null,
    private val vhu: CityDetailHeader? = null,
) : InterestedEventsSource, FeedProvider {

    // Stores the new interested ids and re-marks the current feed items with them.
    override fun withInterestedEvents(interestedEventIds: Set<String>): PostListUiState = copy(
        interestedEvents = interestedEventIds,
        feedItems = feedItems.markInterestedEvents(interestedEventIds),
    )

    /**
     * Replaces items and reactions together but keeps interestedEvents and does not re-mark the
     * new items. Call withInterestedEvents afterwards if marks must match.
     */
    override fun withFeedItems(
        feedItems: List<FeedItem>,
        reactions: UserPostReactions?,
    ): PostListUiState = copy(
        feedItems = feedItems,
        reactions = reactions,
    )
}
