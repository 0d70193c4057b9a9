package app.city.usecase

import api2.RemoteApi
import app.account.requests.ChangePasswordWithTokensUseCase
import app.either.Either
import app.failure.Failure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Sets the new password of a password reset; the verification id and code travel in the params'
 * data, as the user repository sends them.
 */
class ChangePasswordWithTokensUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : ChangePasswordWithTokensUseCase {

    override suspend fun execute(params: ChangePasswordWithTokensUseCase.Params): Either<Failure, Unit> =
        withContext(dispatcher) { userRepository.getTempUser(params) }
}
