/*
 * UI state for the past-events list, holding events grouped by PlaylistSection, interested ids,
 * and loading and refreshing flags. interestedEvents, loading and refreshing read through to the
 * stored fields.
 */
package app.events

import event.EventV2
import app.feed.VHUEventListEvent
import app.media.PlaylistSection

data class EventListPastUiState(
    override val events: Map<PlaylistSection, List<VHUEventListEvent>> = emptyMap(),
    val interestedEventIds: Set<String> = emptySet(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false
) : OptionalFeature {
    override fun withInterestedEvents(interestedEvents: Set<String>): EventListPastUiState {
        return this.copy(interestedEventIds = interestedEvents)
    }

    /**
     * Same set as interestedEventIds, so withInterestedEvents changes what this returns.
     */
    override val interestedEvents: Set<String> get() = interestedEventIds

    val loading: Boolean get() = isLoading

    val refreshing: Boolean get() = isRefreshing
}
