/*
 * Holds a city detail screen's state as an immutable data class whose update methods return copies
 * instead of changing fields. Access checks combine two optional permission objects, and the
 * interested-event set is kept in step with the feed items by re-marking the items whenever the
 * set changes.
 */
package app.cityfeed

import app.citydetail.VHUCityDetailHeader as CityDetailHeader
import app.content.UserPostReactions
import app.imaging.InterestedEventsSource
import app.imaging.FeedProvider
import app.model.permission.UserPermissions
import app.model.permission.UserPermissions2
import app.navigation.NavigationNode
import feed.model.FeedItem
import feed.model.markInterestedEvents

data class CityDetailUiState(
    override val interestedEvents: Set<String> = emptySet(),

    override val feedItems: List<FeedItem> = emptyList(),

    override val reactions: UserPostReactions? = null,

    val connectedPageIds: Set<String> = emptySet(),

    val channels: List<Any> = emptyList(),

    val isConnected: Boolean = false,

    val isDoingApiCall: Boolean = false,

    val loading: Boolean = false,

    val officialPosts: List<Any> = emptyList(),

    val refreshing: Boolean = false,

    val shortcuts: NavigationNode.ParentNode? = null,

    val userPermissions: UserPermissions? = null,

    val userPermissions51: UserPermissions2? = null,

    val vhu: CityDetailHeader? = null

) : InterestedEventsSource, FeedProvider {

    /**
     * Returns false when both permission objects are null; a true pagesSuperAdmin flag on
     * userPermissions51 grants access for any entityId.
     */
    fun hasPermission(entityId: String): Boolean {
        return userPermissions?.hasEntity(entityId) == true || userPermissions51?.pagesSuperAdmin == true
    }

    /**
     * Replaces the set and re-marks the current feed items with it, so both fields describe the
     * same interests.
     */
    override fun withInterestedEvents(interestedEventIds: Set<String>): CityDetailUiState =
        copy(interestedEvents = interestedEventIds, feedItems = feedItems.markInterestedEvents(interestedEventIds))

    /**
     * Items are stored as passed, without markInterestedEvents; the regions argument becomes
     * reactions.
     */
    override fun withFeedItems(feedItems: List<FeedItem>, regions: UserPostReactions?): CityDetailUiState =
        copy(feedItems = feedItems, reactions = regions)
}
