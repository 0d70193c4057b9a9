/*
 * Delegates to RemoteApi.clearSession and hands back its Either, whether success or Failure,
 * without changing it.
 */
package auth.session

import api2.RemoteApi
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract.UnitValue
import kotlinx.coroutines.CoroutineDispatcher
import operations.ClearUserOperation

class ClearUserHandler (
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : ClearUserOperation {

    /**
     * The UnitValue input carries no data and is never read.
     */
    override suspend fun execute(input: UnitValue): Either<Failure, Unit> {
        return userRepository.clearSession()
    }
}
