package app.events

import app.filters.DatePreset
import event.EventV2

/**
 * loading defaults to true here, unlike the past list; filter starts null.
 */
data class EventListUpcomingUiState(
    override val events: Map<String, EventV2> = emptyMap(),
    override val interestedEvents: Set<String> = emptySet(),
    val filter: DatePreset? = null,
    val loading: Boolean = true,
    val refreshing: Boolean = false
) : OptionalFeature {
    override fun withInterestedEvents(interestedEvents: Set<String>): EventListUpcomingUiState {
        return this.copy(interestedEvents = interestedEvents)
    }
}
