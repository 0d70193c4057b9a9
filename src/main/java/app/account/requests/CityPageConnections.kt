/*
 * Defines a request contract that takes a city connection plus an optional page connection and
 * yields either a Failure or a DisconnectResponse from call.
 */
package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.profile.model.DisconnectResponse
import app.model.permission.UserConnection

interface CityPageConnections: ApiContract {

    suspend fun call(params: CityPageConnectionParams): Either<Failure, DisconnectResponse>

    /**
     * Forwards to call unchanged, so the contract can be invoked directly as a function with the
     * same result.
     */
    suspend operator fun invoke(params: CityPageConnectionParams): Either<Failure, DisconnectResponse> = call(params)

    /**
     * A connection parameter.
     * @param cityConnection the city connection.
     * @param cityPageConnection the city page connection.
     */
    data class CityPageConnectionParams(
        val cityConnection: UserConnection,
        val cityPageConnection: UserConnection? = null
    ) {
        override fun toString() = "Params(cityConnection=${cityConnection}, cityPageConnection=${cityPageConnection})"
    }
}
