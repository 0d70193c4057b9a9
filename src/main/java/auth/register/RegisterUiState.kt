/*
 * Holds registration as one of three steps: entering a credential, setting a password, then
 * verifying with a code. Each step is a parcelable State variant carrying what has been gathered
 * so far, and the outer class flattens it into read-only properties. Moving to another step means
 * building a new instance, for example with copy, so those properties follow the new state.
 */
package auth.register

import app.jobs.DefaultViewModel
import android.os.Parcelable
import app.jobs.UiState
import app.user.model2.Credential
import app.user.model2.CredentialWithPasswordWithVerificationId
import app.user.model2.LoginMethod
import kotlinx.parcelize.Parcelize

data class RegisterUiState(
    val state: State = State.CredentialState(Credential("", LoginMethod.EMAIL)),
    val oneShotEvents: List<DefaultViewModel> = emptyList()
) : UiState {
    /**
     * These body properties are outside the constructor, so equals, hashCode and copy ignore them,
     * but every new instance computes them again from state.
     */
    val authenticationMethod: LoginMethod = when (state) {
        is State.CredentialState -> state.credential.authenticationMethod
        is State.PasswordState -> state.credential.authenticationMethod
        is State.VerifyState -> state.credentialWithPasswordWithVerificationId.credentialWithPassword.credential.authenticationMethod
    }
    val email: String = when (state) {
        is State.CredentialState -> state.credential.authenticationValue
        is State.PasswordState -> state.credential.authenticationValue
        is State.VerifyState -> state.credentialWithPasswordWithVerificationId.credentialWithPassword.credential.authenticationValue
    }
    val phone = when (state) {
        is State.CredentialState -> ""
        is State.PasswordState -> ""
        is State.VerifyState -> state.credentialWithPasswordWithVerificationId.verificationId
    }
    /**
     * Only the verify step carries a code, so the credential and password steps yield null.
     */
    val verificationCode = when (state) {
        is State.CredentialState -> null
        is State.PasswordState -> null
        is State.VerifyState -> state.verificationCode
    }

    sealed class State : Parcelable {
        @Parcelize
        data class CredentialState(
            val credential: Credential
        ) : State()

        @Parcelize
        data class PasswordState(
            val credential: Credential,
            val password: String? = null
        ) : State()

        @Parcelize
        data class VerifyState(
            val credentialWithPasswordWithVerificationId: CredentialWithPasswordWithVerificationId,
            val verificationCode: String? = null
        ) : State()
    }

}
