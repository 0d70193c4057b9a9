/*
 * Registers a user with a password, using the login method and contact value read from saved
 * state, and reports the outcome as one-shot events on a state flow. The credential is fixed when
 * the view model is created; each RegisterAction launches a registration request with that
 * credential and the entered password. Both Right and Left results clear loading and queue a
 * PasswordValid event, which the screen removes by calling onOneShotEventHandled.
 */
package auth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.DefaultViewModel
import app.marker.RegisterUserUseCase
import app.user.model2.Credential
import app.user.model2.CredentialWithPassword
import app.user.model2.CredentialWithPasswordWithVerificationId
import app.user.model2.LoginMethod
import Sb.PasswordValidityState
import auth.register.RegisterPasswordUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val registerUserUseCase: RegisterUserUseCase
) : ActionViewModel() {

    /**
     * A missing key yields an empty string, so the credential below is still built rather than
     * failing.
     */
    private val authMethodName = savedStateHandle.get<String>(
        "authentication_method"
    ) ?: ""

    private val authValue = savedStateHandle.get<String>(
        "authentication_value"
    ) ?: ""

    /**
     * Whenever fromValue returns null for the saved name, the method falls back to EMAIL.
     */
    private val method =
        LoginMethod.fromValue(authMethodName) ?: LoginMethod.EMAIL

    private val credentials = Credential(authValue, method)

    private val mutableState = MutableStateFlow(RegisterPasswordUiState())
    val state = mutableState.asStateFlow()

    private fun registerUser(password: String) {
        viewModelScope.launch(requiredScope) {
            val credentialWithPassword = CredentialWithPassword(credentials, password)
            val result = registerUserUseCase(RegisterUserUseCase.Params(credentialWithPassword))
            if (result is Either.Right) {
                mutableState.update {
                    // The Right value wraps the verification id, which is paired with the
                    // credential and password that produced it.
                    val verificationId = result.value.value
                    it.copy(
                        loading = false,
                        oneShotEvents = it.oneShotEvents + PasswordValidityState.PasswordValid(
                            Either.Right(
                                CredentialWithPasswordWithVerificationId(
                                    credentialWithPassword,
                                    verificationId
                                )
                            )
                        )
                    )
                }
            }
            // A Left result is forwarded inside the same PasswordValid event type, so the screen
            // handles success and error through one event.
            if (result is Either.Left) {
                mutableState.update {
                    it.copy(
                        loading = false,
                        oneShotEvents = it.oneShotEvents + PasswordValidityState.PasswordValid(
                            Either.Left(result.value)
                        )
                    )
                }
            }
        }
    }

    /**
     * This only clears loading; unlike a Left result, it queues no event.
     */
    override fun onFailure(failure: Failure) {
        mutableState.update {
            it.copy(loading = false)
        }
    }

    fun onUserAction(userAction: UserAction) {
        when (userAction) {
            is UserAction.RegisterAction -> registerUser(userAction.password)
        }
    }

    fun onOneShotEventHandled(oneShotEvent: DefaultViewModel) {
        // Removes every queued event whose id matches the handled one, computed inside update
        // against the latest state.
        mutableState.update { currentState ->
            val resultingOneShotEvents = currentState.oneShotEvents.filter {
                it.id != oneShotEvent.id
            }
            currentState.copy(
                oneShotEvents = resultingOneShotEvents
            )
        }
    }

    sealed class UserAction {
        data class RegisterAction(val password: String) : UserAction()
    }

    class Factory(
        private val registerUserUseCase: RegisterUserUseCase
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle) = RegisterViewModel(
            savedStateHandle = handle,
            registerUserUseCase = registerUserUseCase
        )
    }
}
