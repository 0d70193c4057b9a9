/*
 * Sends the current user's id to RemoteApi.requestPasswordReset and returns that call's result, or
 * the user id failure.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.DisconnectUserUseCase
import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import kotlinx.coroutines.CoroutineDispatcher

class DisconnectUserUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi
) : DisconnectUserUseCase {
    override suspend fun execute(params: DisconnectUserUseCase.Params): Either<Failure, Unit> {
        return when (params) {
            is DisconnectUserUseCase.Params.Request -> {
                // On a Left the method returns at once, so requestPasswordReset is reached only
                // with a resolved id.
                val userId = when (val userIdResult = userIdUseCase.execute(ApiContract.UnitValue)) {
                    is Either.Left -> return Either.Left(userIdResult.value)
                    is Either.Right -> userIdResult.value
                }
                userRepository.requestPasswordReset(userId)
            }
        }
    }
}
