/*
 * Models the states of a phone sign-in flow as a sealed hierarchy: pending steps (started, empty,
 * a found user, a found credential, or a password with verification id), a received SMS code, and
 * an error carrying a failure.
 */
package Sb

import app.jobs.DefaultViewModel
import app.model.permission.User
import app.user.model2.Credential
import app.user.model2.CredentialWithPasswordWithVerificationId
import app.failure.Failure

sealed class PhoneAuthState : DefaultViewModel() {

    sealed class Pending : PhoneAuthState() {
        object Started : Pending()
        class Empty : Pending()
        class UserFound(val user: User) : Pending()
        class CredentialFound(val credential: Credential) : Pending()
        class PasswordWithVerification(val credentialWithPasswordWithVerificationId: CredentialWithPasswordWithVerificationId) : Pending()
    }

    data class SmsCodeReceived(val code: String) : PhoneAuthState()
    data class DisplayError(val failure: Failure) : PhoneAuthState()
}
