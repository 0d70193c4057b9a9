package app.account.requests

import app.imaging.ApiContract

interface UserIds: ApiContract {

    /**
     * A user ID parameter.
     * @param userId the user identifier.
     */
    data class UserIdParams(val userId: String? = null) {
        /**
         * userId defaults to null, and null prints literally as userId=null.
         */
        override fun toString() = "Params(userId=${userId})"
    }
}
