/*
 * Passes the request unchanged to the remote API's details call and returns its Unit-or-failure
 * result directly, with no id lookup.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.SetPasswordUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class SaveUserUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
): SetPasswordUseCase {
    /**
     * Not an override; it mirrors the constructor's dispatcher.
     */
    val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher

    override suspend fun execute(requestArgs: SetPasswordUseCase.Request): Either<Failure, Unit>{
        return userRepository.fetchDetails(requestArgs)

    }
}
