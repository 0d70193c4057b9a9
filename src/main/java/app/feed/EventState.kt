/*
 * Models the states of loading an event: in progress, loaded with the event, interested-event ids
 * and optional permissions, or a bare failure.
 */
package app.feed

import app.model.permission.CombinedUserPermissions
import event.EventV2

sealed interface EventState {
    data class EventLoading(
        val isLoading: Boolean,
    ) : EventState {
        override fun toString(): String = "Loading(loading=$isLoading)"
    }

    data class EventLoaded(
        val event: EventV2,
        val interestedEvents: List<String>,
        val userPermissions: CombinedUserPermissions?,
    ) : EventState {
        override fun toString(): String =
            "InitialDataLoaded(event=$event, interestedEvents=$interestedEvents, userPermissions=$userPermissions)"
    }

    /**
     * Carries no error details, unlike ContactError, so one shared object stands for every failed
     * load.
     */
    data object EventError : EventState {
        override fun toString(): String = "Error"
    }
}
