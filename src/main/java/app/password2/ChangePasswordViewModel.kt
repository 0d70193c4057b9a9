/*
 * Drives the final step of a token-based password change: it reads a verification id and code from
 * the saved state, sends them with the new password through the change-password use case, and
 * reports progress in a StateFlow of UI state. A Register action raises loading, launches the
 * request, and on completion appends a Result one-shot event, Right with no value on success or
 * Left with the failure. The screen calls onOneShotEventHandled after consuming an event;
 * otherwise the event stays in the list and is delivered again on the next collection.
 */
package app.password2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.ChangePasswordWithTokensUseCase
import app.either.Either
import app.either.fold
import app.resetpassword.UiEvent2
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.DefaultViewModel
import app.resetpassword.ResetPasswordPasswordUiState
import app.user.model2.ItemModel
import app.user.model2.VerifyTokens
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val changePasswordWithTokensUseCase: ChangePasswordWithTokensUseCase
) : ActionViewModel() {

    sealed class UserAction {
        data class Register(val password: String) : UserAction()
    }

    /**
     * Both tokens are read only once, when the view model is created, so later changes to the
     * handle are not seen by this instance.
     */
    private val verificationId: String = savedStateHandle["verification_id"] ?: ""
    private val verificationCode: String = savedStateHandle["verification_code"] ?: ""

    private val verificationArgs = VerifyTokens(verificationId, verificationCode)

    private val uiStateFlow = MutableStateFlow(ResetPasswordPasswordUiState())
    val uiState: StateFlow<ResetPasswordPasswordUiState> = uiStateFlow.asStateFlow()

    fun onUserAction(userAction: UserAction) {
        when (userAction) {
            is UserAction.Register -> changePassword(userAction.password)
        }
    }

    private fun changePassword(password: String) {
        // Loading is raised before the coroutine starts so the screen reflects the pending request
        // at once; each fold branch below lowers it again.
        uiStateFlow.update { it.copy(loading = true) }
        viewModelScope.launch(requiredScope) {
            // The new password and both stored tokens are packed into one ItemModel in that order
            // for the use case.
            changePasswordWithTokensUseCase(
                ChangePasswordWithTokensUseCase.Params(
                    ItemModel(
                        password,
                        verificationArgs.verificationId,
                        verificationArgs.verificationCode
                    )
                )
            )
                .fold(onRight = {
                    uiStateFlow.update {
                        it.copy(
                            loading = false,
                            oneShotEvents = it.oneShotEvents + UiEvent2.Result(Either.Right(null))
                        )
                    }
                }, onLeft = { failure ->
                    uiStateFlow.update {
                        it.copy(
                            loading = false,
                            oneShotEvents = it.oneShotEvents + UiEvent2.Result(Either.Left(failure))
                        )
                    }
                })
        }
    }

    /**
     * Drops every queued event whose id matches the handled one; an id that is not queued leaves
     * the list unchanged.
     */
    fun onOneShotEventHandled(oneShotEvent: DefaultViewModel) = uiStateFlow.update { it.copy(oneShotEvents = it.oneShotEvents.filter { it.id != oneShotEvent.id }) }

    /**
     * Only clears loading; unlike the fold's Left branch it queues no Result event, so the screen
     * gets no failure event from this path.
     */
    override fun onFailure(failure: Failure) = uiStateFlow.update {
        it.copy(loading = false)
    }

    class ChangePasswordViewModelFactory(private val changePasswordWithTokensUseCase: ChangePasswordWithTokensUseCase) : ViewModelFactory {
        override fun create(handle: SavedStateHandle) = ChangePasswordViewModel(handle, changePasswordWithTokensUseCase)
    }

}
