package auth.session

import api2.RemoteApi
import api2.UserDTO
import app.either.Either
import app.imaging.ApiContract.UnitValue
import kotlinx.coroutines.CoroutineDispatcher
import operations.FetchUserOperation

class FetchUserHandler(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : FetchUserOperation {

    /**
     * Takes no input; the remote current-user result, Left included, is returned unchanged.
     */
    override suspend fun execute(input: UnitValue): Either<Error, UserDTO> {
        return userRepository.getCurrentUser()
    }
}
