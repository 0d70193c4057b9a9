/*
 * Immutable UI state for one event's detail screen: the event, a loading flag, user permissions
 * and the ids of events marked interested.
 */
package app.events

import app.imaging.InterestedEventsSource
import app.jobs.UiState
import app.model.permission.CombinedUserPermissions
import event.EventV2

data class EventDetailUiState(
    override val interestedEvents: Set<String> = emptySet(),
    val event: EventV2? = null,
    val loading: Boolean = false,
    val userPermissions: CombinedUserPermissions? = null,
) : UiState, InterestedEventsSource {
    /**
     * Returns a copy with only the interested set replaced, keeping the event, loading flag and
     * permissions.
     */
    override fun withInterestedEvents(interestedEvents: Set<String>): EventDetailUiState {
        return this.copy(interestedEvents = interestedEvents)
    }
}
