package app.eid2

import app.eid.auth.EidUser
import app.failure.Failure

/**
 * Events for eID screens. InitialDataLoaded accepts a null EidUser.
 */
sealed interface EidEvent {

    data class ShowError(val failure: Failure) : EidEvent

    data class InitialDataLoaded(
        val eidUser: EidUser?
    ) : EidEvent

    data class ToggleLoading(val loading: Boolean) : EidEvent
}
