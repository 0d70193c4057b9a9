package app.account.requests

import app.imaging.ApiContract
import app.model.permission.UserUpdate

interface PageUpdates: ApiContract {

    /**
     * Sealed: implementations must share this module and package, which keeps when checks
     * exhaustive.
     */
    sealed interface PageUpdateAction {

        /**
         * A page update request.
         * @param update the user update.
         */
        data class PageUpdateRequest(val update: UserUpdate): PageUpdateAction {
            override fun toString() = "Own(update=${update})"
        }
    }
}
