/*
 * Declares one suspend execute that takes a UnitValue and yields either a Failure or Unit, plus a
 * dispatcher.
 */
package operations

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract.UnitValue
import kotlinx.coroutines.CoroutineDispatcher

interface ClearUserOperation {
    val dispatcher: CoroutineDispatcher

    suspend fun execute(input: UnitValue): Either<Failure, Unit>
}
