/*
 * Sends the input value in a UserRequest to RemoteApi.syncUser and returns the resulting UserDTO
 * or Failure unchanged.
 */
package auth.session

import api2.RemoteApi
import app.user.model.UserDTO
import api2.UserRequest
import app.either.Either
import app.failure.Failure
import kotlinx.coroutines.CoroutineDispatcher
import operations.SyncUserOperation

class SyncUserHandler(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : SyncUserOperation {

    override suspend fun execute(input: SyncUserOperation.Input): Either<Failure, UserDTO> {
        return userRepository.syncUser(UserRequest(input.value))
    }
}
