/*
 * Reads the current user through RemoteApi.getCurrentUser and returns its UserDTO or Failure
 * without mapping it.
 */
package auth.session

import api2.RemoteApi
import app.user.model.UserDTO
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract.UnitValue
import kotlinx.coroutines.CoroutineDispatcher
import operations.FetchUserOperation

class FetchUserHandler(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : FetchUserOperation {

    /**
     * The input is ignored, and nothing is cached here, so each call delegates again.
     */
    override suspend fun execute(input: UnitValue): Either<Failure, UserDTO> {
        return userRepository.getCurrentUser()
    }
}
