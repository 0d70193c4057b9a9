package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.UserConnection

/**
 * Connects the signed-in user with a city or a page.
 */
interface ConnectWithUseCase : UseCase<ConnectWithUseCase.Params, Either<Failure, Unit>> {

    data class Params(val userConnection: UserConnection)

    companion object {
        /** The params of a connection, under the name the connection screens build them by. */
        fun ResolveUserParams(userConnection: UserConnection): Params = Params(userConnection)
    }
}
