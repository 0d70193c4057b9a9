/*
 * Declares a request contract that takes a single user connection and yields either a Failure or a
 * DisconnectResponse from call; invoke forwards to call, so both spellings behave alike.
 */
package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.profile.model.DisconnectResponse
import app.model.permission.UserConnection

interface UserConnections: ApiContract {

    suspend fun call(params: UserConnectionParams): Either<Failure, DisconnectResponse>

    suspend operator fun invoke(params: UserConnectionParams): Either<Failure, DisconnectResponse> = call(params)

    /**
     * A user connection parameter.
     * @param userConnection the user connection.
     */
    data class UserConnectionParams(
        val userConnection: UserConnection
    ) {
        override fun toString() = "Params(userConnection=${userConnection})"
    }
}
