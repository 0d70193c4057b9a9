package app.imaging

import app.jobs.ViewStateController

/**
 * A screen's view model that keeps which events the user is interested in, in a state that is an
 * InterestedEventsSource (the interface EventTrackingOps; its file name differs from the left-out
 * EventTrackingOps.kt of decompiled helpers). extras holds what the screen keeps beside its state.
 */
interface EventTrackingOps {

    val extras: MutableMap<String, Any>

    /** Adds the event to the interested events of the current state. */
    fun markInterested(eventId: String) = updateInterestedEvents { it + eventId }

    /** Removes the event from the interested events of the current state. */
    fun markUninterested(eventId: String) = updateInterestedEvents { it - eventId }

    private fun updateInterestedEvents(change: (Set<String>) -> Set<String>) {
        @Suppress("UNCHECKED_CAST")
        val controller = this as? ViewStateController<InterestedEventsSource> ?: return
        controller.transition(controller.state) { state ->
            state.withInterestedEvents(change(state.interestedEvents.filterIsInstance<String>().toSet()))
        }
    }
}
