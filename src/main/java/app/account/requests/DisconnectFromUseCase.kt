package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.UserConnection

/**
 * Ends the signed-in user's connection with a city or a page.
 */
interface DisconnectFromUseCase : UseCase<DisconnectFromUseCase.Params, Either<Failure, Unit>> {

    data class Params(val userConnection: UserConnection)
}
