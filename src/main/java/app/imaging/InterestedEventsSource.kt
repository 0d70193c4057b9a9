package app.imaging

import app.jobs.UiState

/**
 * A screen state that knows which events the user is interested in, and gives a copy of itself
 * for another set of event ids.
 */
interface InterestedEventsSource : UiState {

    val interestedEvents: Set<Any?>

    fun withInterestedEvents(interestedEventIds: Set<String>): InterestedEventsSource
}
