package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.user.model2.ItemModel

/**
 * Sets a new password with the verification id and code of a password reset.
 */
interface ChangePasswordWithTokensUseCase : ApiContract {

    data class Params(val data: ItemModel)

    suspend fun execute(params: Params): Either<Failure, Unit>

    suspend operator fun invoke(params: Params): Either<Failure, Unit> = execute(params)
}
