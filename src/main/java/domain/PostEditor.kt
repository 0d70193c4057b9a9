/*
 * Suspending read and save of an FCM token, each returning Either.
 */
package domain

import app.either.Either

interface PostEditor {
    suspend fun getFcmToken(): Either<Any, Any>

    suspend fun saveFcmToken(token: String): Either<Any, Any>
}
