package app.eid2

import app.eid.auth.EidUser
import app.failure.Failure

/**
 * Events for eID screens. InitialDataLoaded accepts a null EidUser. Open: the eID user screen's
 * events (package eidstate) implement it too.
 */
interface EidEvent {

    data class ShowError(val failure: Failure) : EidEvent

    data class InitialDataLoaded(
        val eidUser: EidUser?
    ) : EidEvent

    data class ToggleLoading(val loading: Boolean) : EidEvent
}
