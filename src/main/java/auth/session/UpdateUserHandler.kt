/*
 * Wraps the input value in an UpdateUserRequest for RemoteApi.updateUser and returns the resulting
 * UserDTO or Failure as it is.
 */
package auth.session

import api2.RemoteApi
import api2.UpdateUserRequest
import app.user.model.UserDTO
import app.either.Either
import app.failure.Failure
import kotlinx.coroutines.CoroutineDispatcher
import operations.UpdateUserOperation

class UpdateUserHandler(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : UpdateUserOperation {

    override suspend fun execute(input: UpdateUserOperation.Input): Either<Failure, UserDTO> {
        // No validation or mapping of the value happens here.
        return userRepository.updateUser(UpdateUserRequest(input.value))
    }
}
