package eidstate

import app.eid.auth.EidAuthentication
import app.eid.auth.EidAuthenticationError

/**
 * What the eID user screen hands to [ScaleAwareModel.dispatch].
 */
sealed interface EidUserAction

/** The eID flow returned a code; it is traded for the connected or synced eID user. */
data class EidAuthenticate(val eidAuthentication: EidAuthentication) : EidUserAction

/** The eID flow returned an error instead of a code. */
data class EidAuthenticationFailed(val eidAuthenticationError: EidAuthenticationError) : EidUserAction

/** The user asks to sync the connected eID again. */
data object EidCancel : EidUserAction

/** The user retries after the help dialog. */
data object EidRetry : EidUserAction
