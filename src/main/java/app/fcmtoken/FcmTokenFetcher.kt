package app.fcmtoken

import app.either.Either
import app.fcmtoken.error.FcmError
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Fetches FCM registration tokens from Firebase.
 */
class FcmTokenFetcher : GetInterestedEventsUseCase {

	/**
	 * Returns a current FCM registration token from the Firebase servers.
	 */
	override suspend fun fetchToken(): Either<FcmError, String> {
		// Failures of the Firebase task come out of await as exceptions. They are logged and
		// returned as Left instead of thrown.
		try {
			val token = FirebaseMessaging.getInstance().token.await()
			return Either.Right(token)
		} catch (e: Exception) {
			Timber.d("Could not fetch FCM token. ${e.message}")
			val errorText = e.message ?: "Could not fetch FCM token"
			return Either.Left(FcmError(errorText))
		}
	}

}
