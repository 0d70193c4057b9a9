/*
 * Wraps the input value in a UserRequest, calls RemoteApi.refreshUser and returns its UserDTO or
 * Failure unchanged.
 */
package auth.session

import api2.RemoteApi
import app.user.model.UserDTO
import api2.UserRequest
import app.either.Either
import app.failure.Failure
import kotlinx.coroutines.CoroutineDispatcher
import operations.RefreshUserOperation

class RefreshUserHandler(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : RefreshUserOperation {

    override suspend fun execute(input: RefreshUserOperation.Input): Either<Failure, UserDTO> {
        // The input value is passed on without checks.
        return userRepository.refreshUser(UserRequest(input.value))
    }
}
