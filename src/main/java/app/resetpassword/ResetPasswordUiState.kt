package app.resetpassword

import android.os.Parcelable
import app.user.model2.Credential
import app.user.model2.LoginMethod
import kotlinx.parcelize.Parcelize

/**
 * By default it starts at the method step with an empty email credential.
 */
data class ResetPasswordUiState (
    val state: ResetPasswordState = ResetPasswordState.AuthenticationMethod(Credential("", LoginMethod.EMAIL)),
    val oneShotEvents: List<CredentialOneShotEvents> = emptyList()
) {
    /**
     * Parcelable so the current step can be written into a Bundle.
     */
    sealed class ResetPasswordState : Parcelable {
        @Parcelize
        data class AuthenticationMethod(val credential: Credential) : ResetPasswordState()

        @Parcelize
        data class Verify(
            val credential: Credential,
            val verificationId: String,
            val verificationCode: String? = null
        ) : ResetPasswordState()

        @Parcelize
        data class Password(
            val credential: Credential,
            val verificationId: String,
            val verificationCode: String,
            val password: String? = null
        ) : ResetPasswordState()
    }

    /**
     * Body vals are computed once at construction and left out of equals, hashCode, copy and
     * toString.
     */
    val authenticationMethod =
        when (state) {
            is ResetPasswordState.AuthenticationMethod -> state.credential.authenticationMethod
            is ResetPasswordState.Password -> state.credential.authenticationMethod
            is ResetPasswordState.Verify -> state.credential.authenticationMethod
        }

    val credentialValue =
        when (state) {
            is ResetPasswordState.AuthenticationMethod -> state.credential.authenticationValue
            is ResetPasswordState.Password -> state.credential.authenticationValue
            is ResetPasswordState.Verify -> state.credential.authenticationValue
        }

    /**
     * Empty string at the method step, which has no verification id yet.
     */
    val verificationId =
        when (state) {
            is ResetPasswordState.AuthenticationMethod -> ""
            is ResetPasswordState.Password -> state.verificationId
            is ResetPasswordState.Verify -> state.verificationId
        }

    /**
     * Null at the method step and while Verify has no code; Password always holds one.
     */
    val verificationCode =
        when (state) {
            is ResetPasswordState.AuthenticationMethod -> null
            is ResetPasswordState.Password -> state.verificationCode
            is ResetPasswordState.Verify -> state.verificationCode
        }
}
