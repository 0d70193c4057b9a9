package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

interface PasswordChanges: UseCase<PasswordChanges.PasswordChangeAction, Either<Failure, Unit>> {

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
            override fun toString() = "Own(oldPassword=****, newPassword=****)"
        }
    }

    /** The change request under the name the change-password screen builds it by. */
    object Request {
        fun Change(currentPassword: String, newPassword: String): PasswordChangeAction =
            PasswordChangeAction.PasswordChangeRequest(oldPassword = currentPassword, newPassword = newPassword)
    }
}
