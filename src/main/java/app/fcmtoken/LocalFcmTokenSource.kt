/*
 * Wraps a SessionStore so that reading and saving the FCM token return Either values, with
 * FcmError on the Left instead of nulls or thrown exceptions.
 */
package app.fcmtoken

import app.either.Either
import app.fcmtoken.error.FcmError
import app.imaging.SessionStore

class LocalFcmTokenSource(private val sharedPrefs: SessionStore) :
	FcmTokenLocal {

	/**
	 * Gets the currently stored FCM registration token from [SharedPreferences][android.content.SharedPreferences].
	 */
	override suspend fun getToken(): Either<FcmError, String?> {
		val token = sharedPrefs.getToken()
		// A missing stored token becomes a Left, even though the declared Right type allows null.
		return if (token == null) {
			val error = FcmError("Local FCM token is null")
			Either.Left(error)
		} else {
			Either.Right(token)
		}
	}

	/**
	 * Saves a new FCM registration token to [SharedPreferences][android.content.SharedPreferences].
	 */
	override fun saveToken(fcmToken: String): Either<FcmError, String> {
		// Any exception from the store is caught and returned as a Left, with a fixed message when
		// it has none.
		try {
			sharedPrefs.setToken(fcmToken)
			return Either.Right(fcmToken)
		} catch (e: Exception) {
			val errorText = e.message ?: "Could not save FCM token to SharedPreferences"
			val error = FcmError(errorText)
			return Either.Left(error)
		}
	}
}
