package app.cityoverview

import feed.model.markInterestedEvents
import model.City
import app.imaging.InterestedEventsSource
import app.imaging.FeedProvider
import app.model.permission.CombinedUserPermissions
import reactions.ScaleAwareModel
import shortcuts.Shortcuts

/**
 * Represents ui state for my city overview screen.
 *
 * @param interestedEvents The events the user is interested in.
 * @param feedItems The feed items.
 * @param reactions The reactions.
 * @param connectedPageIds The IDs of the pages the user is connected to.
 * @param channels The channels.
 * @param city The city.
 * @param loading Is something currently being loaded.
 * @param officialPosts List of official posts.
 * @param selectedCityId Currently selected city.
 * @param shortcuts The shortcuts.
 * @param refreshing Is something currently being refreshed.
 * @param userPermissions The permissions the user has for the city overview.
 */
data class MyCityOverviewUIState(
    override val interestedEvents: Set<InterestEventId> = setOf(),
    override val feedItems: List<FeedItemRecord> = listOf(),
    override val reactions: ScaleAwareModel? = null,
    val connectedPageIds: Set<String> = setOf(),
    val channels: List<Channel> = listOf(),
    val city: City? = null,
    val loading: Boolean = false,
    val officialPosts: List<Post> = listOf(),
    val selectedCityId: String? = null,
    val shortcuts: Shortcuts.ShortcutPresentation? = null,
    val refreshing: Boolean = false,
    val userPermissions: CombinedUserPermissions? = null,
) : InterestedEventsSource,
    FeedProvider {

    /**
     * Keeps the two fields in step. The ids replace the stored set, and the feed items are
     * re-marked from those same ids.
     */
    override fun withInterestedEvents(interestedEventIds: Set<InterestEventId>): MyCityOverviewUIState =
        copy(
            interestedEvents = interestedEventIds,
            feedItems = feedItems.markInterestedEvents(interestedEventIds)
        )

    /**
     * Replaces feed items and reactions together. This does not re-mark the new items against
     * interestedEvents.
     */
    override fun withFeedItems(feedItems: List<FeedItemRecord>, reactions: ScaleAwareModel?): MyCityOverviewUIState =
        copy(feedItems = feedItems, reactions = reactions)
}
