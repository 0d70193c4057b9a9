/*
 * Models the reset password flow as one of three steps, namely choosing the authentication method,
 * verifying a code and setting a password, plus pending one-shot events. The derived properties
 * read credential and verification data from whichever step is current, so callers need not match
 * on the step themselves.
 */
package app.resetpassword

import android.os.Parcelable
import app.user.model2.Credential
import app.user.model2.LoginMethod
import kotlinx.parcelize.Parcelize

/**
 * By default the flow starts at method selection with an empty email credential.
 */
data class ResetPasswordUiState (
    val state: ResetPasswordState = ResetPasswordState.AuthenticationMethodState(Credential("", LoginMethod.EMAIL)),
    val oneShotEvents: List<CredentialOneShotEvents> = emptyList()
) {
    /**
     * Each step is Parcelable so it can go into a Bundle or Parcel, and each later step carries
     * the credential and verification data of the earlier ones.
     */
    sealed class ResetPasswordState : Parcelable {
        @Parcelize
        data class AuthenticationMethodState(val credential: Credential) : ResetPasswordState()

        @Parcelize
        data class VerifyState(
            val credential: Credential,
            val verificationId: String,
            val verificationCode: String? = null
        ) : ResetPasswordState()

        @Parcelize
        data class PasswordState(
            val credential: Credential,
            val verificationId: String,
            val verificationCode: String,
            val password: String? = null
        ) : ResetPasswordState()
    }

    /**
     * This and the next three values are computed once when the object is built, so copy with a
     * new state gives fresh values.
     */
    val authenticationMethod =
        when (state) {
            is ResetPasswordState.AuthenticationMethodState -> state.credential.authenticationMethod
            is ResetPasswordState.PasswordState -> state.credential.authenticationMethod
            is ResetPasswordState.VerifyState -> state.credential.authenticationMethod
        }

    val credentialValue =
        when (state) {
            is ResetPasswordState.AuthenticationMethodState -> state.credential.authenticationValue
            is ResetPasswordState.PasswordState -> state.credential.authenticationValue
            is ResetPasswordState.VerifyState -> state.credential.authenticationValue
        }

    /**
     * No verification id exists at method selection, so this value is empty there.
     */
    val verificationId =
        when (state) {
            is ResetPasswordState.AuthenticationMethodState -> ""
            is ResetPasswordState.PasswordState -> state.verificationId
            is ResetPasswordState.VerifyState -> state.verificationId
        }

    /**
     * Null at method selection. VerifyState may also hold null, while the code in PasswordState is
     * never null.
     */
    val verificationCode =
        when (state) {
            is ResetPasswordState.AuthenticationMethodState -> null
            is ResetPasswordState.PasswordState -> state.verificationCode
            is ResetPasswordState.VerifyState -> state.verificationCode
        }

    /** The credential value and the code under the names the verification screen reads. */
    val authenticationValue: String get() = credentialValue

    val pendingCode: String? get() = verificationCode
}
