package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.UserConnection

interface CityConnectionsAlt: ApiContract {

    suspend fun execute(params: CityConnectionAltParams): Either<Failure, Unit>

    /**
     * An alternate connection parameter.
     * @param cityConnection the connected city user.
     * @param cityPageConnection the connected city page.
     */
    data class CityConnectionAltParams(
        val cityConnection: UserConnection,
        val cityPageConnection: UserConnection?
    ) {
        /**
         * Unlike CityConnectionParams, there is no default, so callers must pass
         * cityPageConnection explicitly, even when it is null.
         */
        override fun toString() = "Params(cityConnection=${cityConnection}, cityPageConnection=${cityPageConnection})"
    }
}
