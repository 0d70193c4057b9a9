/*
 * Checks whether an email address or phone number is available and reports the outcome through one
 * state flow. The screen first records a login method with MethodSelection, then sends the typed
 * value with Continue, which launches the request matching that method. The outcome is queued as a
 * ValidityCheck one-shot event, and the screen must call onOneShotEventHandled afterward so the
 * event is not delivered again.
 */
package auth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.EmailAuth
import app.account.requests.PhoneAuth
import app.either.Either
import app.extensions.madeRequired
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.DefaultViewModel
import app.user.model2.Credential
import app.user.model2.LoginMethod
import Sb.ValidityCheckState
import auth.register.RegisterAuthenticationUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class ContactCheckViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkEmailAvailabilityUseCase: EmailAuth,
    private val checkPhoneNumberAvailabilityUseCase: PhoneAuth
) : ActionViewModel() {

    /**
     * Only this view model writes the flow; the screen reads the read-only view exposed as state.
     */
    private val mutableState = MutableStateFlow(RegisterAuthenticationUiState())
    val state = mutableState.asStateFlow()

    private suspend fun requestEmailCheck(email: String) =
        checkEmailAvailabilityUseCase(EmailAuth.EmailParams(email))

    private suspend fun requestPhoneCheck(phone: String) =
        checkPhoneNumberAvailabilityUseCase(PhoneAuth.PhoneParams(phone))

    fun onUserAction(userAction: UserAction) {
        when (userAction) {
            is UserAction.MethodSelection -> {
                mutableState.update {
                    it.copy(authenticationMethod = userAction.method)
                }
            }
            is UserAction.Continue -> {
                // Loading is set before the request starts and is cleared by the success update
                // below or by onFailure. The method is read once here, so a MethodSelection
                // arriving while the request runs does not change which credential is built.
                mutableState.update { it.copy(loading = true) }
                val method = mutableState.value.authenticationMethod
                when (method) {
                    // The state update runs only after the request and madeRequired have returned;
                    // the input is then stored as the email and wrapped with the method in a Right
                    // event.
                    LoginMethod.EMAIL -> viewModelScope.launch(requiredScope) {
                        requestEmailCheck(userAction.input).madeRequired()
                        mutableState.update {
                            it.copy(
                                email = userAction.input,
                                loading = false,
                                oneShotEvents = it.oneShotEvents + ValidityCheckState.ValidityCheck(
                                    Either.Right(Credential(userAction.input, method))
                                )
                            )
                        }
                    }
                    // Same flow as the email branch, except the input is stored in the phone
                    // field.
                    LoginMethod.PHONE -> viewModelScope.launch(requiredScope) {
                        requestPhoneCheck(userAction.input).madeRequired()
                        mutableState.update {
                            it.copy(
                                loading = false,
                                phone = userAction.input,
                                oneShotEvents = it.oneShotEvents + ValidityCheckState.ValidityCheck(
                                    Either.Right(Credential(userAction.input, method))
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun onOneShotEventHandled(oneShotEvent: DefaultViewModel) {
        Timber.d("oneShotEventHandled: ${mutableState.value.oneShotEvents}")
        // Every queued event sharing the handled event's id is dropped. This list only feeds the
        // log; the actual removal is recomputed inside update against the latest state.
        val resulting = mutableState.value.oneShotEvents.filter { it.id != oneShotEvent.id }
        Timber.d("oneShotEventHandled: $resulting")
        mutableState.update {
            it.copy(oneShotEvents = it.oneShotEvents.filter { event -> event.id != oneShotEvent.id })
        }
    }

    /**
     * Clears loading and queues a Left event, so a failure reaches the screen through the same
     * ValidityCheck path as a success.
     */
    override fun onFailure(failure: Failure) {
        mutableState.update {
            it.copy(
                loading = false,
                oneShotEvents = it.oneShotEvents + ValidityCheckState.ValidityCheck(
                    Either.Left(failure)
                )
            )
        }
    }

    sealed class UserAction {

        data class MethodSelection(
            val method: LoginMethod,
        ) : UserAction()

        /**
         * Submits the entered email or phone number for an availability check.
         */
        data class Continue(
            val input: String
        ) : UserAction()
    }

    /**
     * Builds the view model from a SavedStateHandle, passing along the two availability use cases
     * it was constructed with.
     */
    class ContactCheckViewModelFactory(
        private val checkEmailAvailabilityUseCase: EmailAuth,
        private val checkPhoneNumberAvailabilityUseCase: PhoneAuth
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle) = ContactCheckViewModel(
            savedStateHandle = handle,
            checkEmailAvailabilityUseCase = checkEmailAvailabilityUseCase,
            checkPhoneNumberAvailabilityUseCase = checkPhoneNumberAvailabilityUseCase
        )
    }
}
