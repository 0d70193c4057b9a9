package eidstate

import app.config.ErrorData
import app.eid.auth.EidUser
import app.eid2.EidEvent

/** A code is being traded for the synced eID user. */
data object EidAuthenticating : EidEvent

data class EidAuthenticated(val eidUser: EidUser) : EidEvent

data class EidSyncError(val errorData: ErrorData) : EidEvent

/** The screen is to start the sync flow. */
data object EidSyncRequest : EidEvent

data object EidSyncStarted : EidEvent

data object EidConnectCancelled : EidEvent

/** A code is being traded for the connected eID user. */
data object EidConnecting : EidEvent

/** The eID flow failed; message is the flow's own description of the error. */
data class EidAuthFailed(val failure: Reason) : EidEvent {
    data class Reason(val message: String)
}
