/*
 * A suspend execute takes one string wrapped in Input and yields a Failure or Unit, plus a
 * dispatcher.
 */
package operations

import app.either.Either
import app.failure.Failure

import kotlinx.coroutines.CoroutineDispatcher

interface SaveUserIdOperation {
    val dispatcher: CoroutineDispatcher

    data class Input(val value: String)

    suspend fun execute(input: SaveUserIdOperation.Input): Either<Failure, Unit>
}
