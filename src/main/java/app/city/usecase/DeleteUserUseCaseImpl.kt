package app.city.usecase

import api2.RemoteApi
import app.account.requests.ResetPasswordUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class DeleteUserUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
): ResetPasswordUseCase {
    override val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher

    override suspend fun execute(requestArgs: ResetPasswordUseCase.Action): Either<Failure, String>{
        // Passes the action straight through; any failure is the remote call's own Left, returned
        // as is.
        return userRepository.fetchPreview(requestArgs)

    }
}
