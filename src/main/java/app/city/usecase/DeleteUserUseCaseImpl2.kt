/*
 * Looks up the current user's id through GetUserIdUseCase, then asks
 * RemoteApi.getPermissionsByName for that id's UserPermissions. execute just forwards to
 * deleteUser, so both entry points behave the same. The id lookup must succeed before any remote
 * call is made.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.PendingPermissionUseCase
import app.account.requests.PendingPermissionUseCase.Request
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.UserPermissions
import kotlinx.coroutines.CoroutineDispatcher

class DeleteUserUseCaseImpl2(override val dispatcher: CoroutineDispatcher,
                          private val userId: GetUserIdUseCase,
                          private val userRepository: RemoteApi
): PendingPermissionUseCase {


    override suspend fun execute(request: Request): Either<Failure, UserPermissions> {
        return deleteUser(request)
    }


    suspend fun deleteUser(request: Request): Either<Failure, UserPermissions> {
        return when (request) {
            is Request.Value -> {


                /** 1. Try to get user id */
                when (val userIdResult = userId.execute(ApiContract.UnitValue)) {
                    is Either.Right -> {
                        val userId = userIdResult.value
                        // The API's Either is returned unchanged, so its success or failure
                        // reaches the caller as is.
                        return userRepository.getPermissionsByName(userId)



                    }
                    is Either.Left -> return Either.Left(userIdResult.value)
                }
            }
        }
    }
}
