/*
 * A suspend execute takes one string wrapped in Input and yields a Failure or a UserDTO, plus a
 * dispatcher.
 */
package operations

import app.either.Either
import app.failure.Failure
import app.user.model.UserDTO
import kotlinx.coroutines.CoroutineDispatcher

interface RefreshUserOperation {
    val dispatcher: CoroutineDispatcher

    data class Input(val value: String)

    suspend fun execute(input: RefreshUserOperation.Input): Either<Failure, UserDTO>
}
