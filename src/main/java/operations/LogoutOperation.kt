/*
 * Input is an object without fields, so execute gets no data and yields a Failure or Unit.
 */
package operations

import app.either.Either
import app.failure.Failure

import kotlinx.coroutines.CoroutineDispatcher

interface LogoutOperation {
    val dispatcher: CoroutineDispatcher

    object Input

    suspend fun execute(input: LogoutOperation.Input): Either<Failure, Unit>
}
