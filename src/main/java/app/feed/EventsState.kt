/*
 * States for events grouped by playlist section: loading, a first load with interested event ids,
 * and later pages. It also holds a sealed family of interest-change states, each of which exposes
 * its interested event ids.
 */
package app.feed

import app.media.PlaylistSection

sealed interface EventsState{
    data object Loading: EventsState
    data class InitialDataLoaded(val events: Map<PlaylistSection, List<VHUEventListEvent>>, val interestedEventIds: Set<String>): EventsState
    data class PaginatedDataLoaded(val events: Map<PlaylistSection, List<VHUEventListEvent>>): EventsState
    sealed class InterestedEventsState(): EventsState{
        abstract val interestedEventIds: Set<String>
    }

    /** The event is gone from the list. */
    data class EventRemoved(val eventId: String) : InterestedEventsState() {
        /**
         * This is always empty, so a removal carries no interested ids.
         */
        override val interestedEventIds: Set<String> get() = emptySet()
    }
}
