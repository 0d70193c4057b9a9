/*
 * Drives a multi-step sign-in screen through credential, password and verification stages. It
 * holds a RegisterUiState in a StateFlow and also writes the stage to SavedStateHandle under
 * "state" so the stage survives process recreation. UI input arrives through handleUserAction,
 * submitVerificationCode and updateCredential, and each becomes a transform that may move the
 * stage forward or back and appends one-shot events for the UI. Events stay in the list until the
 * UI passes them to dismissEvent. Failures from onFailure only append an error event and leave the
 * stage unchanged.
 */
package auth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.failure.Failure
import app.imaging.ApiContract
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.DefaultViewModel
import app.marker.HeaderMarker
import app.model.permission.User
import app.user.model2.Credential
import app.user.model2.CredentialWithPasswordWithVerificationId
import Sb.PhoneAuthState
import auth.register.RegisterUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SignInViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val updateFcmUseCase: HeaderMarker
) : ActionViewModel() {
    /**
     * Actions the screen reports: the three Valid actions carry the data already validated for the
     * next stage, and NavigationAction covers dismissals.
     */
    sealed class UserAction {
        data class AuthenticationMethodValid(
            val credential: Credential
        ) : UserAction()

        data class PasswordValid(
            val credentialWithPasswordWithVerificationId:
            CredentialWithPasswordWithVerificationId
        ) : UserAction()

        data class VerifyValid(
            val user: User
        ) : UserAction()

        sealed class NavigationAction : UserAction() {
            object DismissError : NavigationAction()
            object DismissNegatory : NavigationAction()
        }
    }

    /**
     * Advances to the password stage with the found credential and queues a CredentialFound event
     * carrying that same credential.
     */
    private fun applyAuthMethodValid(
        action: UserAction.AuthenticationMethodValid,
        current: RegisterUiState
    ): RegisterUiState {
        val credential = action.credential
        return current.copy(
            state = RegisterUiState.State.PasswordState(credential),
            oneShotEvents = current.oneShotEvents + PhoneAuthState.Pending.CredentialFound(
                credential
            )
        )
    }

    /**
     * Advances to the verify stage and queues a PasswordWithVerification event with the same
     * combined credential, password and verification id.
     */
    private fun applyPasswordValid(
        action: UserAction.PasswordValid,
        current: RegisterUiState
    ): RegisterUiState {
        val credential = action.credentialWithPasswordWithVerificationId
        return current.copy(
            state = RegisterUiState.State.VerifyState(credential),
            oneShotEvents = current.oneShotEvents + PhoneAuthState.Pending.PasswordWithVerification(
                credential
            )
        )
    }

    /**
     * Leaves the stage unchanged; the verified user reaches the UI only through the UserFound
     * event.
     */
    private fun applyVerifyValid(
        action: UserAction.VerifyValid,
        current: RegisterUiState
    ): RegisterUiState {
        return current.copy(
            oneShotEvents = current.oneShotEvents + PhoneAuthState.Pending.UserFound(
                action.user
            )
        )
    }

    /**
     * Steps back one stage: Verify becomes Password (rebuilt from the stored credential and
     * password), Password becomes Credential, and Credential stays as it is. A Started event is
     * appended every time, even when the stage did not change.
     */
    private fun downgradeAuthState(current: RegisterUiState): RegisterUiState {
        return current.copy(
            state = when (val s = current.state) {
                is RegisterUiState.State.CredentialState -> s
                is RegisterUiState.State.PasswordState -> RegisterUiState.State.CredentialState(s.credential)
                is RegisterUiState.State.VerifyState -> {
                    val credWithValues = s.credentialWithPasswordWithVerificationId
                    val credentialWithPassword =
                        credWithValues.credentialWithPassword
                    RegisterUiState.State.PasswordState(
                        credentialWithPassword.credential,
                        credentialWithPassword.password
                    )
                }
            },
            oneShotEvents = (current.oneShotEvents + PhoneAuthState.Pending.Started)
        )
    }

    /**
     * Changes no stage and only appends an Empty event.
     */
    private fun clearTransientErrors(current: RegisterUiState): RegisterUiState {
        return current.copy(
            oneShotEvents = current.oneShotEvents + PhoneAuthState.Pending.Empty()
        )
    }

    /**
     * Stores the code only when the current stage is VerifyState and otherwise keeps the stage
     * unchanged. The SmsCodeReceived event is appended in either case.
     */
    private fun setVerificationCode(code: String, current: RegisterUiState): RegisterUiState {
        return current.copy(
            state = (current.state as? RegisterUiState.State.VerifyState)?.copy(
                verificationCode = code
            ) ?: current.state,
            oneShotEvents = current.oneShotEvents + PhoneAuthState.SmsCodeReceived(
                code
            )
        )
    }

    /**
     * Rebuilds only the persisted stage. One-shot events are never saved, so a restored screen
     * starts with the default event list of RegisterUiState().
     */
    private fun restoreState(): RegisterUiState {
        return savedStateHandle.get<RegisterUiState.State>("state")?.let {
            RegisterUiState().copy(state = it)
        } ?: (RegisterUiState())
    }

    private val mutableState = MutableStateFlow(restoreState())
    val state = mutableState.asStateFlow()

    // Persists the transformed screen state, then applies the transform to the flow
    private fun updateState(
        flow: MutableStateFlow<RegisterUiState>,
        transform: (RegisterUiState) -> RegisterUiState
    ) {
        // The transform runs twice, once here to get the stage to save and again inside update, so
        // any transform passed in must depend only on its input state.
        savedStateHandle["state"] = transform(flow.value)
            .state
        flow.update(transform)
    }

    fun handleUserAction(userAction: UserAction) {
        when (userAction) {
            is UserAction.AuthenticationMethodValid -> {
                updateState(mutableState) {
                    applyAuthMethodValid(userAction, it)
                }
            }
            is UserAction.PasswordValid -> {
                updateState(mutableState) {
                    applyPasswordValid(userAction, it)
                }
            }
            is UserAction.VerifyValid -> {
                // updateFcmUseCase runs in a child coroutine of viewModelScope with optionalScope.
                // The state update below does not wait for it to finish.
                viewModelScope.launch(
                    optionalScope
                ) {
                    launch {
                        updateFcmUseCase.executeInScope(ApiContract.UnitValue)
                    }
                }
                updateState(
                    mutableState
                ) {
                    applyVerifyValid(userAction, it)
                }
            }
            is UserAction.NavigationAction -> {
                when (userAction) {
                    UserAction.NavigationAction.DismissError -> {
                        updateState(
                            mutableState
                        ) {
                            downgradeAuthState(it)
                        }
                    }
                    UserAction.NavigationAction.DismissNegatory -> {
                        updateState(
                            mutableState
                        ) {
                            clearTransientErrors(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes every event whose id matches the given one. This bypasses updateState because events
     * are not persisted.
     */
    fun dismissEvent(oneShotEvent: DefaultViewModel) {
        mutableState.update { uiState ->
            uiState.copy(oneShotEvents = uiState.oneShotEvents.filter { it.id != oneShotEvent.id })
        }
    }

    /**
     * Codes submitted during the Credential or Password stage are ignored, so only a VerifyState
     * ever reaches setVerificationCode from here.
     */
    fun submitVerificationCode(code: String) {
        when (state.value.state) {
            is RegisterUiState.State.CredentialState -> {
            }
            is RegisterUiState.State.PasswordState -> {
            }
            is RegisterUiState.State.VerifyState -> {
                updateState(
                    mutableState
                ) {
                    setVerificationCode(code, it)
                }
            }
        }
    }

    /**
     * Replaces only the credential data while in VerifyState and keeps the entered verification
     * code. No event is emitted, and nothing happens in other stages. The stage is saved before
     * the flow is set, the same order that updateState uses.
     */
    fun updateCredential(credential: CredentialWithPasswordWithVerificationId) {
        val current = mutableState.value
        val s = current.state as? RegisterUiState.State.VerifyState
        s?.let {
            val new = it.copy(
                credentialWithPasswordWithVerificationId = credential
            )
            savedStateHandle["state"] = new
            mutableState.value = mutableState.value.copy(state = new)
        }
    }

    /**
     * Errors leave the stage alone, so nothing is persisted. The DisplayError event stays in the
     * list until it is dismissed.
     */
    override fun onFailure(failure: Failure) {
        mutableState.update { current ->
            current.copy(
                oneShotEvents = current.oneShotEvents +
                        PhoneAuthState.DisplayError(
                            failure
                        )
            )
        }
    }

    /**
     * Builds each view model with the SavedStateHandle passed to create and hands the same
     * updateFcmUseCase instance to every view model it creates.
     */
    class Factory(
        private val updateFcmUseCase: HeaderMarker
    ) :
        ViewModelFactory {
        override fun create(handle: SavedStateHandle): SignInViewModel {
            return SignInViewModel(handle, updateFcmUseCase)
        }
    }
}
