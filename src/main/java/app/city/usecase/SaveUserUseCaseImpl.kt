package app.city.usecase

import api2.RemoteApi
import app.account.requests.SaveUserUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class SaveUserUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
): SaveUserUseCase {
    override val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher

    override suspend fun execute(requestArgs: SaveUserUseCase.Action): Either<Failure, String?>{
        // Right(null) is a valid result here, so callers must treat a null string as success, not
        // failure.
        return userRepository.fetchDetails(requestArgs)

    }
}
