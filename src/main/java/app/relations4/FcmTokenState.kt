/*
 * Outcome of an FCM token update; it is valid exactly when failure is null.
 */
package app.relations4

import app.failure.Failure

sealed interface FcmTokenState {
    data class FCMTokenValid(val failure: Failure?) : FcmTokenState {
        val isValid = failure == null
    }
}
