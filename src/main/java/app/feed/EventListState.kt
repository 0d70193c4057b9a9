/*
 * States of an event list: loading, the first sections with interested event ids, an active date
 * filter, a further page of sections, and clearing the filter.
 */
package app.feed

import app.media.PlaylistSection
import app.filters.DatePreset

sealed interface EventListState {
    data object Loading : EventListState
    data class ShowInitialData(
        val events: Map<PlaylistSection, List<VHUEventListEvent>>,
        val interestedEventIds: Set<String>
    ): EventListState
    data class Filtering(val filter: DatePreset): EventListState
    data class PaginatedDataLoaded(val events: Map<PlaylistSection, List<VHUEventListEvent>>): EventListState
    data object ClearingFilter: EventListState
}
