package auth.register

import android.os.Parcelable
import app.jobs.UiState
import app.user.model2.Credential
import app.user.model2.CredentialWithPasswordWithVerificationId
import app.user.model2.LoginMethod
import kotlinx.parcelize.Parcelize

/**
 * Starts at the method step with an empty EMAIL credential, so the derived values below have
 * something to read on first use.
 */
data class RegisterUiState(
    val state: State = State.AuthenticationMethod(Credential("", LoginMethod.EMAIL)),
    val oneShotEvents: List<Any> = emptyList()
) : UiState {
    /**
     * Computed once from state at construction; copy() with a new state recomputes them. As body
     * properties they are left out of equals and toString.
     */
    val authenticationMethod: LoginMethod = when (state) {
        is State.AuthenticationMethod -> state.credential.authenticationMethod
        is State.Password -> state.credential.authenticationMethod
        is State.Verify -> state.credentialWithPasswordWithVerificationId.credentialWithPassword.credential.authenticationMethod
    }
    /**
     * Holds authenticationValue for every method, not only EMAIL.
     */
    val email: String = when (state) {
        is State.AuthenticationMethod -> state.credential.authenticationValue
        is State.Password -> state.credential.authenticationValue
        is State.Verify -> state.credentialWithPasswordWithVerificationId.credentialWithPassword.credential.authenticationValue
    }
    val phone = when (state) {
        is State.AuthenticationMethod -> ""
        is State.Password -> ""
        is State.Verify -> state.credentialWithPasswordWithVerificationId.verificationId
    }
    /**
     * Null until the Verify step is reached.
     */
    val verificationCode = when (state) {
        is State.AuthenticationMethod -> null
        is State.Password -> null
        is State.Verify -> state.verificationCode
    }

    sealed class State : Parcelable {
        @Parcelize
        data class AuthenticationMethod(
            val credential: Credential
        ) : State()

        @Parcelize
        data class Password(
            val credential: Credential,
            val password: String? = null
        ) : State()

        @Parcelize
        data class Verify(
            val credentialWithPasswordWithVerificationId: CredentialWithPasswordWithVerificationId,
            val verificationCode: String? = null
        ) : State()
    }

}
