package app.marker

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.user.model2.CredentialWithPassword
import app.user.model2.LabelModel

/**
 * Registers a new user with an email or phone credential and a password; the result holds the
 * verification id of the code sent to that credential.
 */
interface RegisterUserUseCase : ApiContract {

    data class Params(val credentialWithPassword: CredentialWithPassword)

    suspend fun execute(params: Params): Either<Failure, LabelModel>

    suspend operator fun invoke(params: Params): Either<Failure, LabelModel> = execute(params)
}
