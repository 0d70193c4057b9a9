package app.account.requests

import app.imaging.ApiContract
import app.model.permission.UserConnection

interface CityPageConnections: ApiContract {

    /**
     * A connection parameter.
     * @param cityConnection the city connection.
     * @param cityPageConnection the city page connection.
     */
    data class CityPageConnectionParams(
        val cityConnection: UserConnection,
        val cityPageConnection: UserConnection? = null
    ) {
        /**
         * cityPageConnection may be omitted and defaults to null. Equality and copy come from the
         * data class.
         */
        override fun toString() = "Params(cityConnection=${cityConnection}, cityPageConnection=${cityPageConnection})"
    }
}
