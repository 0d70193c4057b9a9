/*
 * Runs the first step of a password reset: the user picks a login method, enters a value for it,
 * and the view model asks the reset use case to start verification. The chosen method and loading
 * flag live in one StateFlow of UI state. A Continue action builds a credential from the input and
 * the currently selected method, launches the request, and on success appends a Result event
 * pairing that credential with the returned value as a verification id. Failures reach the screen
 * through onFailure, which queues a Left Result, and consumed events are removed with
 * onOneShotEventHandled.
 */
package app.password2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.ResetPasswordUseCase
import app.either.Either
import app.resetpassword.UiEvent
import app.extensions.madeRequired
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.DefaultViewModel
import app.resetpassword.ResetPasswordAuthenticationUiState
import app.user.model2.Credential
import app.user.model2.CredentialWithVerificationId
import app.user.model2.LoginMethod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class ResetPasswordViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val resetPasswordUseCase: ResetPasswordUseCase
) : ActionViewModel() {

    sealed class UserAction {
        data class MethodSelection(val method: LoginMethod) : UserAction()
        data class Continue(val input: String) : UserAction()
    }

    private val uiStateFlow = MutableStateFlow(ResetPasswordAuthenticationUiState())
    val uiState: StateFlow<ResetPasswordAuthenticationUiState> = uiStateFlow.asStateFlow()

    fun onUserAction(userAction: UserAction) {
        when (userAction) {
            is UserAction.MethodSelection -> {
                uiStateFlow.update { it.copy(authenticationMethod = userAction.method) }
            }
            is UserAction.Continue -> {
                uiStateFlow.update { it.copy(loading = true) }
                // The method is captured here, so a MethodSelection arriving while the request
                // runs does not change the credential already sent.
                val credential = Credential(authenticationValue = userAction.input, authenticationMethod = uiStateFlow.value.authenticationMethod)
                viewModelScope.launch(requiredScope) {
                    val resetPasswordModel = requestPasswordReset(credential).madeRequired()
                    uiStateFlow.update {
                        it.copy(
                            loading = false,
                            oneShotEvents = it.oneShotEvents + UiEvent.Result(Either.Right(CredentialWithVerificationId(credential, resetPasswordModel.value)))
                        )
                    }
                }
            }
        }
    }

    fun onOneShotEventHandled(oneShotEvent: DefaultViewModel) {
        Timber.d("oneShotEventHandled: ${uiStateFlow.value.oneShotEvents}")
        // This filtered copy is only logged; the update below filters again against the latest
        // state, so a change made between the two reads is kept.
        val collection = uiStateFlow.value.oneShotEvents.filter { it.id != oneShotEvent.id }
        Timber.d("oneShotEventHandled: $collection")
        uiStateFlow.update { it.copy(oneShotEvents = it.oneShotEvents.filter { it.id != oneShotEvent.id }) }
    }

    override fun onFailure(failure: Failure) = uiStateFlow.update {
        // A failure here both clears loading and queues a Left Result for the screen, whereas the
        // change-password screen only clears loading.
        it.copy(loading = false, oneShotEvents = it.oneShotEvents + UiEvent.Result(Either.Left(failure)))
    }

    private suspend fun requestPasswordReset(credential: Credential) = resetPasswordUseCase(ResetPasswordUseCase.Params(credential))


    class ResetPasswordViewModelFactory(private val resetPasswordUseCase: ResetPasswordUseCase) : ViewModelFactory {
        override fun create(handle: SavedStateHandle) = ResetPasswordViewModel(handle, resetPasswordUseCase)
    }

}
