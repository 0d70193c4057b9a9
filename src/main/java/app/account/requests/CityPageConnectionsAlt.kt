/*
 * Defines a disconnect request contract like the page-connection one, but its parameter class has
 * no default for the page connection, so callers must pass it, even as null.
 */
package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.profile.model.DisconnectResponse
import app.model.permission.UserConnection

interface CityPageConnectionsAlt: ApiContract {

    suspend fun call(params: CityPageConnectionAltParams): Either<Failure, DisconnectResponse>

    /**
     * Lets callers write instance(params); the result is whatever call returns.
     */
    suspend operator fun invoke(params: CityPageConnectionAltParams): Either<Failure, DisconnectResponse> = call(params)

    /**
     * An alternate connection parameter.
     * @param cityConnection the city connection.
     * @param cityPageConnection the city page connection.
     */
    data class CityPageConnectionAltParams(
        val cityConnection: UserConnection,
        val cityPageConnection: UserConnection?
    ) {
        override fun toString() = "Params(cityConnection=${cityConnection}, cityPageConnection=${cityPageConnection})"
    }
}
