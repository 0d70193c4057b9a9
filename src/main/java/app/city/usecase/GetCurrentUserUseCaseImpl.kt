package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetCurrentUserUseCase
import app.either.Either
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetCurrentUserUseCaseImpl (
    private val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,

    ): GetCurrentUserUseCase {
    override val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher

    override suspend fun execute(requestArgs: UseCase.UnitValue): Either<UseCase.FetchFailure, User> {
        // Returns the remote result unchanged, so a fetch failure reaches the caller as the same
        // Left value.
        return userRepository.fetchCurrentUser()
    }
}
