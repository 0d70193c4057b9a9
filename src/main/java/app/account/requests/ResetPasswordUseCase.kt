package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.user.model2.Credential
import app.user.model2.ValueModel

/**
 * Requests a password reset for an email or phone credential; the result holds the verification id.
 */
interface ResetPasswordUseCase : ApiContract {

    data class Params(val credential: Credential)

    suspend fun execute(params: Params): Either<Failure, ValueModel>

    suspend operator fun invoke(params: Params): Either<Failure, ValueModel> = execute(params)
}
