/*
 * Drives a password change or first-time password setup screen. Typed inputs are restored from a
 * SavedStateHandle into state and written back to it by reset, which also publishes state on
 * stateFlow. The UI sends every action through onAction. Change and set requests run their use
 * cases in viewModelScope and fold each result into a Success or Failure event on a channel that
 * the UI reads as events.
 */
package app.connections

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.PasswordChanges
import app.account.requests.SetPasswordUseCase
import app.either.fold
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val changePasswordUseCase: PasswordChanges,
    private val setPasswordUseCase: SetPasswordUseCase
) : ActionViewModel(), ViewStateController<ChangePasswordUiState> {

    /**
     * Each field starts from its SavedStateHandle key, so typed inputs survive process recreation;
     * a field is null when its key was never written.
     */
    override var state: ChangePasswordUiState = ChangePasswordUiState(
        currentPassword = savedStateHandle[CURRENT_PASSWORD],
        newPassword = savedStateHandle[NEW_PASSWORD],
        newPasswordRepeat = savedStateHandle[NEW_PASSWORD_REPEAT]
    )

    /**
     * Seeded with the restored state; after that it changes only when reset copies state into it.
     */
    private val mutableStateFlow = MutableStateFlow(state)

    val stateFlow = mutableStateFlow.asStateFlow()

    /**
     * A channel built with no capacity argument is rendezvous, so each send suspends until a
     * collector of events receives it. receiveAsFlow delivers each event to one collector only.
     */
    private val eventChannel = Channel<ChangePasswordEvent>()

    val events = eventChannel.receiveAsFlow()

    private fun changePassword(action: UserAction.ChangePassword) {
        viewModelScope.launch(optionalScope) {
            val request = PasswordChanges.Request.Change(
                currentPassword = action.currentPassword,
                newPassword = action.newPassword
            )
            // The first lambda handles the failure side and the second the success side; neither
            // passes the result's payload on, only a bare event.
            changePasswordUseCase(request).fold(
                {
                    sendEffect(ChangePasswordEvent.Failure)
                },
                {
                    sendEffect(ChangePasswordEvent.Success)
                }
            )
        }
    }

    private fun onInputChanged(action: UserAction.InputChanged) {
        transition(state) {
            it.copy(
                currentPassword = action.currentPassword,
                newPassword = action.newPassword,
                newPasswordRepeat = action.newPasswordRepeat
            )
        }
    }

    /**
     * Unlike changePassword, this suspends rather than launching its own coroutine; onAction
     * supplies the launch.
     */
    private suspend fun setPassword(action: UserAction.SetPassword) {
        setPasswordUseCase(SetPasswordUseCase.Request(action.newPassword)).fold(
            {
                sendEffect(ChangePasswordEvent.Failure)
            },
            {
                sendEffect(ChangePasswordEvent.Success)
            }
        )
    }

    /**
     * The when covers every subtype of the sealed UserAction, so adding an action fails to compile
     * until it is routed here.
     */
    fun onAction(action: UserAction) {
        when (action) {
            is UserAction.ChangePassword -> changePassword(action)
            is UserAction.InputChanged -> onInputChanged(action)
            is UserAction.SetPassword -> {
                viewModelScope.launch(optionalScope) {
                    setPassword(action)
                }
            }
        }
    }

    override fun onFailure(failure: Failure) = Unit

    /**
     * Exhaustive over ChangePasswordEvent, so a new event type fails to compile until it is handled here.
     */
    suspend fun sendEffect(event: ChangePasswordEvent) =
        when (event) {
            is ChangePasswordEvent.Failure,
            is ChangePasswordEvent.Success -> {
                eventChannel.send(event)
            }
        }

    // Publishes the current state and persists it in the saved state handle.
    override fun reset() = mutableStateFlow.update {
        // The flow's previous value is ignored; the current state replaces it whole.
        state
    }.also {
        // Runs after the update, so the handle holds the same three values the flow has just
        // published.
        savedStateHandle[CURRENT_PASSWORD] = state.currentPassword
        savedStateHandle[NEW_PASSWORD] = state.newPassword
        savedStateHandle[NEW_PASSWORD_REPEAT] = state.newPasswordRepeat
    }

    class Factory(
        private val changePasswordUseCase: PasswordChanges,
        private val setPasswordUseCase: SetPasswordUseCase
    ) : ViewModelFactory {
        /**
         * Each call builds a new view model bound to the given handle, while every instance shares
         * this factory's two use cases.
         */
        override fun create(handle: SavedStateHandle) =
            ChangePasswordViewModel(
                savedStateHandle = handle,
                changePasswordUseCase = changePasswordUseCase,
                setPasswordUseCase = setPasswordUseCase
            )
    }

    sealed interface UserAction {

        /**
         * Nullable fields match the nullable values read back from the saved state handle.
         */
        data class InputChanged(
            val currentPassword: String?,
            val newPassword: String?,
            val newPasswordRepeat: String?
        ) : UserAction

        data class ChangePassword(
            val currentPassword: String,
            val newPassword: String
        ) : UserAction

        data class SetPassword(
            val newPassword: String
        ) : UserAction
    }

    companion object {
        /**
         * The constructor reads and reset writes these same keys, so renaming one loses inputs
         * saved under the old key.
         */
        private const val CURRENT_PASSWORD = "current_password"
        private const val NEW_PASSWORD = "new_password"
        private const val NEW_PASSWORD_REPEAT = "new_password_repeat"
    }
}
