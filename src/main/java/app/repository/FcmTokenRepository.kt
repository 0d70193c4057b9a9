/*
 * Gives token storage one entry point: reads try local storage before remote, while writes go only
 * to local storage.
 */
package app.repository

import domain.PostEditor
import app.either.Either
import app.either.getOrDefault
import app.fcmtoken.FcmTokenLocal as LocalFcmDataSource
import app.fcmtoken.GetInterestedEventsUseCase as RemoteFcmDataSource

internal class FcmTokenRepository(
    private val localFcmDataSource: LocalFcmDataSource,
    private val remoteFcmDataSource: RemoteFcmDataSource
): PostEditor {
    // Prefer the locally stored token; fall back to the remote source when none is stored.
    override suspend fun getFcmToken(): Either<Any, Any> {
        // A null here, from a local failure or an absent token, leads to the remote fetch, whose
        // result is returned unchanged.
        return localFcmDataSource.getToken().getOrDefault(null)?.let { token ->
            Either.Right(token)
        } ?: remoteFcmDataSource.fetchToken()
    }

    override suspend fun saveFcmToken(token: String): Either<Any, Any> {
        // A remotely fetched token is not saved here unless the caller saves it.
        return localFcmDataSource.saveToken(token)
    }
}
