package app.account.requests

import app.imaging.ApiContract
import app.model.permission.UserUpdateNullable

interface PublicPageUpdates: ApiContract {

    /**
     * Mirrors OwnPageUpdateAction but wraps UserUpdateNullable rather than UserUpdate; sealed for
     * exhaustive when checks.
     */
    sealed interface PublicPageUpdateAction {

        /**
         * An own page update request.
         * @param update the update.
         */
        data class PublicPageUpdate(val update: UserUpdateNullable): PublicPageUpdateAction {
            override fun toString() = "Own(update=${update})"
        }
    }
}
