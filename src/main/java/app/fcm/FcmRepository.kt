package app.fcm

import app.either.Either
import app.failure.Failure
import app.imaging.SessionStore

/**
 * Keeps this device's push token once the server has it, so that a later logout can unregister
 * it (ResetNotificationPrefs clears it again).
 */
class FcmRepository(private val sessionStore: SessionStore) {

    fun syncToken(token: String): Either<Failure, Unit> {
        sessionStore.setToken(token)
        return Either.Right(Unit)
    }
}
