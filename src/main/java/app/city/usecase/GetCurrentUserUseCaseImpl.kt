/*
 * Returns the current user straight from the remote API and ignores the unit argument. A failure
 * comes back as the API's own Left.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.UserUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.User
import kotlinx.coroutines.CoroutineDispatcher

class GetCurrentUserUseCaseImpl (
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,

    ): UserUseCase {
    /**
     * Reads through to the constructor property, so both names always give the same dispatcher.
     */
    override val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher

    override suspend fun execute(requestArgs: UseCase.UnitValue): Either<Failure, User> {
        return userRepository.fetchCurrentUser()
    }
}
