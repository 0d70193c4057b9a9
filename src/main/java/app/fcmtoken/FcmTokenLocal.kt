/*
 * Contract for a suspending read of a token that may be null, plus a save; both report failures as
 * FcmError.
 */
package app.fcmtoken

import app.either.Either
import app.fcmtoken.error.FcmError

interface FcmTokenLocal {
	suspend fun getToken(): Either<FcmError, String?>

	fun saveToken(fcmToken: String): Either<FcmError, String>
}
