/*
 * Passes the params unchanged to the remote API's preview call and returns its result as is, with
 * no user id lookup or mapping.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.ResetPasswordUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.user.model2.ValueModel
import kotlinx.coroutines.CoroutineDispatcher

class DeleteUserUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
): ResetPasswordUseCase {
    /**
     * Not an override; it only exposes the constructor's dispatcher under a second name.
     */
    val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher

    override suspend fun execute(requestArgs: ResetPasswordUseCase.Params): Either<Failure, ValueModel>{
        return userRepository.fetchPreview(requestArgs)

    }
}
