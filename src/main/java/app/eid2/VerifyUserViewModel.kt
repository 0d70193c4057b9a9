/*
 * Drives user verification: onUserAction launches a coroutine for each handled action, which
 * either changes the selected login method or runs the login use case. Every outcome goes through
 * handleEffect, which first derives a new VerifyUserUiState through transition and then sends the
 * effect on a channel exposed as events. The state lives in currentState and reaches uiState
 * collectors only when reset copies it into the StateFlow.
 */
package app.eid2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.eid2.ViewEffect.SubmitEnabled as ToggleLoading
import app.eid2.UserAction.AuthenticationMethodSelected
import app.eid2.UserAction.VerifyUser
import app.either.Either
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.jobs.applyBlock
import app.user.model2.LoginCredentials
import app.user.model2.LoginMethod
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.EosLoginUserUseCase

class VerifyUserViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val loginUserUseCase: EosLoginUserUseCase
) : ActionViewModel(), ViewStateController<VerifyUserUiState> {

    /**
     * Changed through state; observers see it only after reset publishes it.
     */
    var currentState: VerifyUserUiState = VerifyUserUiState()

    /**
     * Seeded with the default state, so collectors start with the email method and an enabled
     * button.
     */
    private val mutableUiState = MutableStateFlow(currentState)
    val uiState: StateFlow<VerifyUserUiState> = mutableUiState.asStateFlow()

    /**
     * Rendezvous channel: send suspends until a collector of events takes the value, and
     * receiveAsFlow hands each effect to only one collector.
     */
    private val eventChannel = Channel<EventResourcePost>()
    val events = eventChannel.receiveAsFlow()

    fun onUserAction(userAction: UserAction) {
        // Only method selection and verification are handled here; Start, ConnectEid, CreateUser,
        // ShowTerms and ShowPrivacy fall into the empty else branch and do nothing.
        when (userAction) {
            is AuthenticationMethodSelected -> viewModelScope.launch(requiredScope) { selectAuthMethod(userAction.authenticationMethod) }
            is VerifyUser -> viewModelScope.launch(requiredScope) { verifyUser(userAction.userCredentials) }
            else -> {}
        }
    }

    private suspend fun selectAuthMethod(authenticationMethod: LoginMethod) {
        transition(currentState) {
            (it as VerifyUserUiState).withAuthMethod(authenticationMethod)
        }
    }

    private fun VerifyUserUiState.withAuthMethod(
        authenticationMethod: LoginMethod
    ): VerifyUserUiState {
        return this.copy(selectedMethod = authenticationMethod)
    }

    /**
     * buttonEnabled takes isLoading as it is, so ToggleLoading(false) disables the button.
     */
    private fun VerifyUserUiState.withLoading(effect: ToggleLoading): VerifyUserUiState {
        return copy(buttonEnabled = effect.isLoading)
    }

    private fun VerifyUserUiState.withButtonEnabled(): VerifyUserUiState {
        return copy(buttonEnabled = true)
    }

    private suspend fun verifyUser(userCredentials: LoginCredentials) {
        // Disables the button before the login call; a Left re-enables it through
        // FileUploadResult, while a Right leaves it disabled because ReferenceHolder changes no
        // state.
        handleEffect(ToggleLoading(false))
        when (val result = loginUserUseCase.eosLogin(userCredentials)) {
            is Either.Right -> handleEffect(ReferenceHolder(result.value.user))
            is Either.Left -> handleEffect(FileUploadResult(result.value))
        }
    }

    suspend fun handleEffect(effect: EventResourcePost) {
        when (effect) {
            is FileUploadResult -> transition(currentState) {
                (it as VerifyUserUiState).withButtonEnabled()
            }

            is ToggleLoading -> transition(currentState) {
                (it as VerifyUserUiState).withLoading(effect)
            }

            // Success leaves the state unchanged; it is only forwarded as an event
            is ReferenceHolder -> Unit
        }
        // Sent after the state change, so the state is already updated when the effect is
        // received; this call suspends until events is collected.
        eventChannel.send(effect)
    }

    /**
     * Delegates to the shared applyBlock helper, passing this controller along with the snapshot
     * and the block.
     */
    override fun transition(
        state: VerifyUserUiState,
        block: (VerifyUserUiState) -> VerifyUserUiState
    ) = applyBlock(this, state, block)

    override var state: VerifyUserUiState
        get() = currentState
        set(value) {
            this.currentState = value
        }

    // Publishes the current state to observers
    override fun reset() {
        // StateFlow skips a value equal to its current one, so publishing an unchanged state emits
        // nothing.
        this.mutableUiState.update { this.currentState }
    }

    class ViewModelFactory(
        private val loginUserUseCase: EosLoginUserUseCase
    ) : app.injection2.ViewModelFactory {
        override fun create(handle: SavedStateHandle): VerifyUserViewModel {
            return VerifyUserViewModel(handle, loginUserUseCase)
        }
    }
}
