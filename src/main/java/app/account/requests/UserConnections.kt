package app.account.requests

import app.imaging.ApiContract
import app.model.permission.UserConnection

interface UserConnections: ApiContract {

    /**
     * A user connection parameter.
     * @param userConnection the user connection.
     */
    data class UserConnectionParams(
        val userConnection: UserConnection
    ) {
        /**
         * One required connection, with no nullable second field as in the city parameter classes.
         */
        override fun toString() = "Params(userConnection=${userConnection})"
    }
}
