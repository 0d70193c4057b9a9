package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.UserConnection

interface CityConnections: ApiContract {

    suspend fun execute(params: CityConnectionParams): Either<Failure, Unit>

    suspend operator fun invoke(params: CityConnectionParams): Either<Failure, Unit> = execute(params)

    /**
     * A connection parameter.
     * @param cityConnection the connected city user.
     * @param cityPageConnection the connected city page.
     */
    data class CityConnectionParams(
        val cityConnection: UserConnection,
        val cityPageConnection: UserConnection? = null
    ) {
        /**
         * cityPageConnection defaults to null, so callers may pass the city connection alone. A
         * null value prints as null.
         */
        override fun toString() = "Params(cityConnection=${cityConnection}, cityPageConnection=${cityPageConnection})"
    }
}
