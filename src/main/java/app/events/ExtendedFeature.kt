package app.events

import app.imaging.FeatureSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The past-events list's state holder: its state, the interest changes applied to it (by event
 * id, published on results for the rows to redraw), and the steps that change them.
 */
interface ExtendedFeature : FeatureSource {

    var state: EventListPastUiState

    val results: MutableStateFlow<Map<String, Boolean>>

    /** Replaces the state with what update makes of origin and publishes it. */
    fun reduceState(origin: EventListPastUiState, update: (EventListPastUiState) -> EventListPastUiState) {
        state = update(origin)
        updateState()
    }

    /** The event is marked interesting: its id joins the interested ones and its row shows it. */
    fun markEventInterest(eventId: String) = applyInterest(eventId, true)

    /** The event's interest mark is dropped. */
    fun removeEvent(eventId: String) = applyInterest(eventId, false)

    private fun applyInterest(eventId: String, interested: Boolean) {
        eventInterests[eventId] = interested
        reduceState(state) {
            it.copy(
                interestedEventIds = if (interested) it.interestedEventIds + eventId else it.interestedEventIds - eventId,
                events = it.events.mapValues { (_, events) ->
                    events.map { event -> if (event.eventId == eventId) event.withInterestState(interested, false) else event }
                },
            )
        }
        results.value = eventInterests.toMap()
    }
}
