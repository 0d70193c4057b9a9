package app.events

import event.EventV2

/**
 * Starts with loading false, unlike the upcoming list, which starts loading.
 */
data class EventListPastUiState(
    override val events: Map<String, EventV2> = emptyMap(),
    override val interestedEvents: Set<String> = emptySet(),
    val loading: Boolean = false,
    val refreshing: Boolean = false
) : OptionalFeature {
    override fun withInterestedEvents(interestedEvents: Set<String>): EventListPastUiState {
        return this.copy(interestedEvents = interestedEvents)
    }
}
