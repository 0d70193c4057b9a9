package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract

/**
 * Sets a password for the signed-in user, who has none yet (for example after an eID sign-up).
 */
interface SetPasswordUseCase : ApiContract {

    data class Request(val password: String)

    suspend fun execute(params: Request): Either<Failure, Unit>

    suspend operator fun invoke(params: Request): Either<Failure, Unit> = execute(params)
}
