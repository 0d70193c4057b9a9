/*
 * Reads the current user's id, then returns the list of strings from
 * RemoteApi.getNotificationSettings for that id, or the failure from either step.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.RemoveUserUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import kotlinx.coroutines.CoroutineDispatcher

class RemoveUserUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi
) : RemoveUserUseCase {
    override suspend fun execute(params: RemoveUserUseCase.Params): Either<Failure, List<String>> {
        return when (params) {
            is RemoveUserUseCase.Params.Remove -> {
                // A Left here is returned as is, so getNotificationSettings is never called
                // without an id.
                val userId = when (val userIdResult = getUserIdUseCase.execute(ApiContract.UnitValue)) {
                    is Either.Left -> return Either.Left(userIdResult.value)
                    is Either.Right -> userIdResult.value
                }
                userRepository.getNotificationSettings(userId)
            }
        }
    }
}
