/*
 * Clears the session locally, then remotely, then in UserRepository, and reports success.
 */
package auth.session

import app.api2.CitiesApiClient
import app.either.Either
import app.failure.Failure
import app.either.right
import app.imaging.SessionStore
import kotlinx.coroutines.CoroutineDispatcher
import operations.LogoutOperation
import users.UserRepository

/**
 * Meldet den Nutzer ab.
 */
class LogoutHandler(
    override val dispatcher: CoroutineDispatcher,
    private val remote: CitiesApiClient,
    private val sharedPreferencesV2: SessionStore,
    private val userRepository: UserRepository,
) : LogoutOperation {

    override suspend fun execute(input: LogoutOperation.Input): Either<Failure, Unit> {

        // lokal löschen
        sharedPreferencesV2.setUserId(null)
        // Local data is cleared before the remote call, so it is already gone if a later step
        // throws.
        sharedPreferencesV2.updateTokens(null)

        // remote löschen
        remote.clearAuthorization()

        userRepository.clear()
        // The result is always Right and the input is unused. Exceptions from the calls above
        // still reach the caller.
        return right(Unit)
    }
}
