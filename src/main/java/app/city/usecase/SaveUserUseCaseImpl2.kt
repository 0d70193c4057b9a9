/*
 * Looks up the current user's id, then calls RemoteApi.fetchAccount with that id and the request's
 * entityId, returning a Community.Page. execute forwards to saveUser. A failed id lookup is
 * returned as Left without any remote call.
 */
package app.city.usecase

import api2.RemoteApi
import api2.SingleConnectionParams
import app.account.requests.GetUserIdUseCase
import app.account.requests.SaveUserUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.Community
import kotlinx.coroutines.CoroutineDispatcher

class SaveUserUseCaseImpl2(override val dispatcher: CoroutineDispatcher,
                          private val getUserIdUseCase: GetUserIdUseCase,
                          private val userRepository: RemoteApi
): SaveUserUseCase {


    override suspend fun execute(request: Request): Either<Failure, Community.Page> {
        return saveUser(request)
    }

    suspend fun saveUser(request: Request): Either<Failure, Community.Page> {
        return when (request) {
            is Request.Value -> {


                /** 1. Try to get user id */
                when (val userIdResult = getUserIdUseCase.execute(ApiContract.UnitValue)) {
                    is Either.Right -> {
                        val userId = userIdResult.value
                     // request.entityId is readable here only because the Request.Value branch has
                     // smart-cast request. The API's Either is returned unchanged.
                     return   userRepository.fetchAccount(SingleConnectionParams(userId, request.entityId))



                    }
                    is Either.Left -> return Either.Left(userIdResult.value)
                }
            }
        }
    }
}
