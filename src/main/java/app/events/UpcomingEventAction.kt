package app.events

import app.filters.DatePreset

sealed interface UpcomingEventAction {
    data object Reload : UpcomingEventAction
    data object LoadMore : UpcomingEventAction
    data class ToggleInterested(
        val eventId: String,
        val interested: Boolean
    ) : UpcomingEventAction
    /**
     * Filter takes a non-null preset, so clearing needs the separate ClearFilter action.
     */
    data class Filter(val filter: DatePreset) : UpcomingEventAction
    data object ClearFilter : UpcomingEventAction

    companion object {
        /** The filter dialog's clear option (the list screen's onRetry) drops the date filter. */
        val Retry: UpcomingEventAction get() = ClearFilter
    }
}
