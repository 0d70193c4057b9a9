/*
 * Holds feed screen state as an immutable value: each update returns a changed copy rather than
 * mutating fields, through the withInterestedEvents and withFeedItems overrides that the
 * InterestedEventsSource and FeedProvider interfaces declare. Interested marks on feedItems stay
 * current only when withInterestedEvents runs after new items arrive. Permission checks read the
 * optional userPermissions field.
 */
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
 * Every field has an empty or null default, so LikedPostsUiState() is a usable state before any
 * data loads; isLoading and isRefreshing are separate flags.
 */
data class LikedPostsUiState(
    override val interestedEvents: Set<Any> = emptySet(),
    override val feedItems: List<FeedItem> = emptyList(),
    override val reactions: UserPostReactions? = null,
    private val channels: List<Any> = emptyList(),
    val connectedPageIds: Set<Any> = emptySet(),
    private val isConnected: Boolean = false,
    private val isDoingApiCall: Boolean = false,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    private val shortcuts: NavigationNode.ParentNode? = null,
    val userPermissions: CombinedUserPermissions? = null,
    private val vhu: CityDetailHeader? = null,
) : InterestedEventsSource, FeedProvider {

    // Stores the new interested ids and re-marks the current feed items with them.
    override fun withInterestedEvents(interestedEventIds: Set<String>): LikedPostsUiState = copy(
        interestedEvents = interestedEventIds,
        feedItems = feedItems.markInterestedEvents(interestedEventIds),
    )

    /**
     * New items are not re-marked with interestedEvents here. Follow with withInterestedEvents when the
     * marks must stay current.
     */
    override fun withFeedItems(
        feedItems: List<FeedItem>,
        reactions: UserPostReactions?,
    ): LikedPostsUiState = copy(
        feedItems = feedItems,
        reactions = reactions,
    )

    /**
     * Tells whether the loaded permissions cover entityId; while userPermissions is null, every id
     * gets false.
     */
    fun getUserPermissions(entityId: String): Boolean {
        // Comparing with true turns a null safe-call result into false.
        return userPermissions?.hasPermissionFor(entityId) == true
    }
}
