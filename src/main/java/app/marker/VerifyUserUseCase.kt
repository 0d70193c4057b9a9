package app.marker

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.User
import app.user.model2.VerifyTokens

/**
 * Verifies a new user with the code sent on registration; the result is the verified user.
 */
interface VerifyUserUseCase : ApiContract {

    data class Params(val verifyTokens: VerifyTokens)

    suspend fun execute(params: Params): Either<Failure, User>

    suspend operator fun invoke(params: Params): Either<Failure, User> = execute(params)
}
