/*
 * UI state for the upcoming-events list, adding an optional DatePreset filter. Unlike the past
 * list, loading starts as true.
 */
package app.events

import app.filters.DatePreset
import event.EventV2
import app.feed.VHUEventListEvent
import app.media.PlaylistSection

data class EventListUpcomingUiState(
    override val events: Map<PlaylistSection, List<VHUEventListEvent>> = emptyMap(),
    override val interestedEvents: Set<String> = emptySet(),
    val filter: DatePreset? = null,
    val loading: Boolean = true,
    val refreshing: Boolean = false
) : OptionalFeature {
    /**
     * Returns a copy with only the interested set replaced, keeping the filter and flags.
     */
    override fun withInterestedEvents(interestedEvents: Set<String>): EventListUpcomingUiState {
        return this.copy(interestedEvents = interestedEvents)
    }

    fun isRefreshing(): Boolean = refreshing
}
