package app.feed

import app.content.Event

internal sealed interface EventsState{
    data object Loading: EventsState
    data class InitialDataLoaded(val events: Map<String, Event>, val interestedEventIds: Set<String>): EventsState
    data class PaginatedDataLoaded(val events: Map<String, Event>): EventsState
    /**
     * Sealed, so subclasses must sit in this package and module, each supplying
     * interestedEventIds.
     */
    sealed class InterestedEventsState(): EventsState{
        abstract val interestedEventIds: Set<String>
    }
}
