package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.imaging.UseCase

/**
 * Gives the id of the signed-in user, as the session store holds it.
 */
interface GetUserIdUseCase : ApiContract {

    suspend fun execute(params: ApiContract.UnitValue): Either<Failure, String>

    suspend operator fun invoke(params: ApiContract.UnitValue): Either<Failure, String> = execute(params)

    suspend operator fun invoke(params: UseCase.UnitValue): Either<Failure, String> = execute(ApiContract.UnitValue)
}
