/*
 * Reads a login method, identifier and password from the saved state, then runs registration or
 * token verification when the screen sends a UserAction. Each use-case result, success or failure,
 * becomes a one-shot event appended to the RegisterVerifyUiState held in a StateFlow, and loading
 * is cleared at the same time. The screen has to call removeEvent once it has handled an event, or
 * the event stays in the list. updateCredential replaces the stored credential that later Register
 * actions use when they carry none.
 */
package auth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.either.onLeft
import app.either.onRight
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.DefaultViewModel
import app.marker.RegisterUserUseCase
import app.marker.VerifyUserUseCase
import app.user.model2.Credential
import app.user.model2.CredentialWithPassword
import app.user.model2.CredentialWithPasswordWithVerificationId
import app.user.model2.LoginMethod
import app.user.model2.VerifyTokens
import auth.register.RegisterVerifyUiState
import Sb.VerificationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegistrationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val registerUserUseCase: RegisterUserUseCase,
    private val verifyUserUseCase: VerifyUserUseCase
) :
    ActionViewModel() {

    /**
     * A missing key gives an empty string, so the credential built below can hold an empty value.
     */
    private val authenticationMethod: String =
        savedStateHandle["authentication_method"] ?: ""
    private val authenticationValue: String =
        savedStateHandle["authentication_value"] ?: ""
    /**
     * When fromValue returns null, for example for an empty method string, the method falls back
     * to EMAIL.
     */
    private val authMethodType: LoginMethod =
        LoginMethod.fromValue(authenticationMethod)
            ?: LoginMethod.EMAIL
    /**
     * This is a var because updateCredential can replace it, and register reads it whenever the
     * action carries no credential.
     */
    private var credential = Credential(authenticationValue, authMethodType)

    /**
     * The password is read once, and every registration sends it, whichever credential is used.
     */
    private val password: String = savedStateHandle["password"] ?: ""

    private val mutableState = MutableStateFlow(RegisterVerifyUiState())
    val state: StateFlow<RegisterVerifyUiState> = mutableState.asStateFlow()


    private fun register(credential: Credential? = null) {
        viewModelScope.launch(requiredScope) {
            // The parameter has the same name as the field, so the field is reached through the
            // qualified this; a credential passed in the action wins over the stored one.
            val param = credential ?: this@RegistrationViewModel.credential
            val credentialWithPassword = CredentialWithPassword(
                param, password
            )
            val either = registerUserUseCase.invoke(
                RegisterUserUseCase.Params(
                    credentialWithPassword = credentialWithPassword
                )
            )

            // On success, the returned value is paired with the exact credential and password that
            // were sent, so the event carries everything needed for the next step.
            either.onRight {
                mutableState.update { currentState ->
                    currentState.copy(
                        oneShotEvents = currentState.oneShotEvents + VerificationState.PasswordValidated(
                            Either.Right(
                                CredentialWithPasswordWithVerificationId(
                                    credentialWithPassword, it.value
                                )
                            )
                        ),
                        loading = false
                    )
                }
            }

            // A failure is delivered as a Left inside the same kind of event rather than being
            // thrown, so the screen handles both outcomes in one place.
            either.onLeft {
                mutableState.update { currentState ->
                    currentState.copy(
                        oneShotEvents = currentState.oneShotEvents + VerificationState.PasswordValidated(
                            Either.Left(it)
                        ),
                        loading = false
                    )
                }
            }
        }

    }

    private fun verifyTokens(verifyTokens: VerifyTokens) {

        viewModelScope.launch(requiredScope) {
            val either = verifyUserUseCase.invoke(VerifyUserUseCase.Params(verifyTokens = verifyTokens))

            // Verified events wrap the use case's success value, or its failure, in an Either.
            either.onRight {
                mutableState.update { currentState ->
                    currentState.copy(
                        oneShotEvents = currentState.oneShotEvents + VerificationState.Verified(Either.Right(it)),
                        loading = false
                    )
                }
            }
            either.onLeft {
                mutableState.update { currentState ->
                    currentState.copy(
                        oneShotEvents = currentState.oneShotEvents + VerificationState.Verified(Either.Left(it)),
                        loading = false
                    )
                }
            }
        }
    }

    /**
     * This only resets loading and adds no event, so this path shows the screen no failure event.
     */
    override fun onFailure(failure: Failure) {
        mutableState.update { currentState ->
            currentState.copy(loading = false)
        }
    }

    fun onUserAction(userAction: UserAction) {
        when (userAction) {
            is UserAction.Register -> register(userAction.credential)
            is UserAction.Verify -> verifyTokens(userAction.verifyTokens)
        }
    }

    /**
     * Events are matched by id, so every event with that id is dropped; an id not in the list
     * leaves the state unchanged.
     */
    fun removeEvent(oneShotEvent: DefaultViewModel) {
        mutableState.update { currentState ->
            currentState.copy(
                oneShotEvents = currentState.oneShotEvents.filter { it.id != oneShotEvent.id }
            )
        }
    }

    /**
     * Only the credential is kept: the password in the argument is ignored, and later
     * registrations still send the one from saved state.
     */
    fun updateCredential(credentialWithVerificationId: CredentialWithPasswordWithVerificationId) {
        credential = credentialWithVerificationId.credentialWithPassword.credential
    }

    sealed class UserAction {
        data class Register(val credential: Credential? = null) : UserAction()
        data class Verify(val verifyTokens: VerifyTokens) : UserAction()
    }

    class RegistrationViewModelFactory(
        private val registerUserUseCase: RegisterUserUseCase,
        private val verifyUserUseCase: VerifyUserUseCase
    ) :
        ViewModelFactory {
        /**
         * Each call builds a new view model around the given handle, sharing the factory's two use
         * cases.
         */
        override fun create(handle: SavedStateHandle): RegistrationViewModel {
            return RegistrationViewModel(
                handle, registerUserUseCase, verifyUserUseCase
            )
        }
    }

}
