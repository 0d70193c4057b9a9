package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract

/**
 * Keeps the id of the user who has just signed in, so later requests can name them.
 */
interface SaveUserIdUseCase : ApiContract {

    data class Input(val value: String)

    suspend fun executeInScope(input: Input): Either<Failure, Unit>
}
