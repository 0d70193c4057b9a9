/*
 * A suspend execute maps a string wrapped in Input to a Failure or an AuthResponseDTO, with a
 * dispatcher exposed.
 */
package operations

import app.either.Either
import app.failure.Failure
import organization.model.AuthResponseDTO
import kotlinx.coroutines.CoroutineDispatcher

interface FcmTokenOperation {
    val dispatcher: CoroutineDispatcher

    data class Input(val value: String)

    suspend fun execute(input: FcmTokenOperation.Input): Either<Failure, AuthResponseDTO>
}
