/*
 * Contract with one suspending call that yields a token string or an FcmError.
 */
package app.fcmtoken

import app.either.Either
import app.fcmtoken.error.FcmError

interface GetInterestedEventsUseCase {
	suspend fun fetchToken(): Either<FcmError, String>
}
