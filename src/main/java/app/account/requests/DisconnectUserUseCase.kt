package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract

/** Asks the server to delete the signed-in user's account. */
interface DisconnectUserUseCase : ApiContract {

    suspend fun execute(params: Params): Either<Failure, Unit>

    suspend operator fun invoke(params: Params): Either<Failure, Unit> = execute(params)

    sealed class Params {
        object Request : Params()
    }
}
