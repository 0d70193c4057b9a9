package app.account.requests

import app.imaging.ApiContract

interface PasswordChanges: ApiContract {

    /**
     * Both passwords are plain Strings with no checks here. Empty or equal values pass through
     * unchanged.
     */
    sealed interface PasswordChangeAction {

        /**
         * A password change request.
         * @param oldPassword the old password.
         * @param newPassword the new password.
         */
        data class PasswordChangeRequest(val oldPassword: String, val newPassword: String): PasswordChangeAction {
            override fun toString() = "Own(oldPassword=${oldPassword}, newPassword=${newPassword})"
        }
    }
}
