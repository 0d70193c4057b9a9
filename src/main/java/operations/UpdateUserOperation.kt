/*
 * A suspend execute takes an UpdateUserNullableDTO wrapped in Input and yields a Failure or a
 * UserDTO; implementers also expose a dispatcher.
 */
package operations

import app.either.Either
import app.failure.Failure
import app.user.model.UserDTO
import app.user.model.UpdateUserNullableDTO
import kotlinx.coroutines.CoroutineDispatcher

interface UpdateUserOperation {
    val dispatcher: CoroutineDispatcher

    data class Input(val value: UpdateUserNullableDTO)

    suspend fun execute(input: UpdateUserOperation.Input): Either<Failure, UserDTO>
}
