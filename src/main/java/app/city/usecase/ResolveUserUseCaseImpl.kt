/*
 * Resolves the current user's id and passes it, with the given user connection, to
 * RemoteApi.fetchPageCached.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.ConnectWithUseCase
import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import kotlinx.coroutines.CoroutineDispatcher

class ResolveUserUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi
) : ConnectWithUseCase {

    override suspend fun execute(params: ConnectWithUseCase.Params): Either<Failure, Unit> {
        // A failure to get the id is returned directly, skipping the remote call.
        val userId = when (val userIdResult = getUserIdUseCase.execute(ApiContract.UnitValue)) {
            is Either.Left -> return Either.Left(userIdResult.value)
            is Either.Right -> userIdResult.value
        }
        // The connection from params is passed through unchanged, and the repository's result is
        // returned as is.
        return userRepository.fetchPageCached(userId, params.userConnection)
    }
}
