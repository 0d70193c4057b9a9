package app.account.requests

import app.imaging.ApiContract
import app.model.permission.UserUpdate

interface OwnPageUpdates: ApiContract {

    /**
     * Sealed, so a when over these actions stays exhaustive without an else branch.
     */
    sealed interface OwnPageUpdateAction {

        /**
         * An own page update request.
         * @param update the update.
         */
        data class OwnPageUpdate(val update: UserUpdate) : OwnPageUpdateAction {
            override fun toString() = "Own(update=${update})"
        }
    }
}
