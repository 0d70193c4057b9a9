/*
 * A suspend execute takes a UnitValue and yields a Failure or a UserDTO; implementers also expose
 * a dispatcher.
 */
package operations

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract.UnitValue
import app.user.model.UserDTO
import kotlinx.coroutines.CoroutineDispatcher

interface FetchUserOperation {
    val dispatcher: CoroutineDispatcher

    suspend fun execute(input: UnitValue): Either<Failure, UserDTO>
}
