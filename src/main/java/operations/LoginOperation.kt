/*
 * A suspend execute turns EidCredentials into a Failure or a SessionState; implementers also
 * expose a dispatcher.
 */
package operations

import app.either.Either
import app.failure.Failure
import app.eid.auth.EidCredentials
import app.eid.auth.SessionState
import kotlinx.coroutines.CoroutineDispatcher

interface LoginOperation {
    val dispatcher: CoroutineDispatcher

    suspend fun execute(input: EidCredentials): Either<Failure, SessionState>
}
