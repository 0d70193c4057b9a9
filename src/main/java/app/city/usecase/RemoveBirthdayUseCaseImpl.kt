/*
 * Gets the user id, then hands it to userRepository.refreshToken and returns the User it gives;
 * params is not read.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.OwnPageUpdates
import app.either.Either
import app.either.flatMap
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.User
import kotlinx.coroutines.CoroutineDispatcher

/** Removes the signed-in user's birth date: the user's PATCH that clears it (RemoteApi.refreshToken). */
class RemoveBirthdayUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi,
) : OwnPageUpdates {

    /**
     * The interface's second dispatcher name resolves to the same constructor dispatcher.
     */
    override val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher

    /**
     * There is no withContext here, so both steps run on the caller's context.
     */
    override suspend fun execute(params: OwnPageUpdates.PageUpdateAction): Either<Failure, User> =
        userIdUseCase(UseCase.UnitValue).flatMap { userRepository.refreshToken(it) }
}
