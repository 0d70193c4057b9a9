/*
 * Looks up the current user's id through GetUserIdUseCase, then fetches that user's ConnectedPages
 * with RemoteApi.fetchCityConnections. execute forwards to fetchUser, and a failed id lookup is
 * returned as Left without touching the API.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.PageConnectionsUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.ConnectedPages
import kotlinx.coroutines.CoroutineDispatcher

class FetchUserUseCaseImpl(override val dispatcher: CoroutineDispatcher,
                          private val getUserIdUseCase: GetUserIdUseCase,
                          private val userRepository: RemoteApi
): PageConnectionsUseCase {




    override suspend fun execute(request: Any): Either<Failure, ConnectedPages> {
        return fetchUser(request)
    }

    suspend fun fetchUser(request: Any): Either<Failure, ConnectedPages> {
        // The when has only an else branch, so every request, whatever its type or value, takes
        // the same path and is never read.
        return when (request) {
            else -> {


                /** 1. Try to get user id */
                when (val userIdResult = getUserIdUseCase.execute(ApiContract.UnitValue)) {
                    is Either.Right -> {
                        val userId = userIdResult.value
                         // The remote Either is returned unchanged, including any Left the API
                         // produces.
                         return   userRepository.fetchCityConnections(userId)



                    }
                    is Either.Left -> return Either.Left(userIdResult.value)
                }
            }
        }
    }
}
