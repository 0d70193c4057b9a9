package auth.session

import api2.RemoteApi
import api2.UserDTO
import api2.UserRequest
import app.either.Either
import kotlinx.coroutines.CoroutineDispatcher
import operations.SyncUserOperation

class SyncUserHandler(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : SyncUserOperation {

    /**
     * Wraps input.value in a UserRequest; the remote sync result, Left included, is passed through
     * unchanged.
     */
    override suspend fun execute(input: SyncUserOperation.Input): Either<Error, UserDTO> {
        return userRepository.syncUser(UserRequest(input.value))
    }
}
