/*
 * Holds the first and last name being edited, restored from the saved-state keys "name" and
 * "last_name". onUserAction sends each edit straight to a reducer passed to transition, without
 * launching a coroutine. Each reducer copies the state with one field replaced, so the other name
 * is kept. uiState starts from the restored names. reset pushes the current state to it and writes
 * both names back under the same keys, which a new instance built from that handle reads on
 * creation.
 */
package app.connections

import androidx.lifecycle.SavedStateHandle
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class NameChangeViewModel(savedStateHandle: SavedStateHandle) :
    ActionViewModel(), ViewStateController<ChangeNameUiState> {

    private val savedStateHandle: SavedStateHandle

    /**
     * This reads the constructor parameter, because the field stays unassigned until the init
     * block below runs.
     */
    override var state: ChangeNameUiState =
        ChangeNameUiState(firstName = savedStateHandle["name"], lastName = savedStateHandle["last_name"])

    private val mutableState: MutableStateFlow<ChangeNameUiState> =
        MutableStateFlow(state)
    val uiState: StateFlow<ChangeNameUiState> = mutableState.asStateFlow()

    private val actionChannel: Channel<NameUserAction> = Channel()
    val actions: Flow<NameUserAction> = actionChannel.receiveAsFlow()

    init {
        this.savedStateHandle = savedStateHandle }

    private fun applyFirstName(userAction: NameUserAction.FirstNameChanged) {
        transition(state) { reduceFirstName(userAction, it) }
    }

    /**
     * For example, state (Ann, Lee) with FirstNameChanged("Bo") becomes (Bo, Lee), and
     * FirstNameChanged(null) gives (null, Lee).
     */
    private fun reduceFirstName(
        userAction: NameUserAction.FirstNameChanged,
        current: ChangeNameUiState,
    ): ChangeNameUiState = current.copy(firstName = userAction.firstName)

    private fun applyLastName(userAction: NameUserAction.LastNameChanged) {
        transition(state) { reduceLastName(userAction, it) }
    }

    private fun reduceLastName(
        userAction: NameUserAction.LastNameChanged,
        current: ChangeNameUiState,
    ): ChangeNameUiState = current.copy(lastName = userAction.lastName)

    fun onUserAction(userAction: NameUserAction) {
        when (userAction) {
            is NameUserAction.FirstNameChanged -> applyFirstName(userAction)
            is NameUserAction.LastNameChanged -> applyLastName(userAction)
        }
    }

    /**
     * Pushes the current state to the UI and stores both names in the saved state.
     */
    override fun reset() {
        mutableState.update { state }
        savedStateHandle["name"] = state.firstName
        savedStateHandle["last_name"] = state.lastName
    }

    override fun onFailure(failure: Failure) {
    }

    /**
     * Both actions are also ChangeNameEvent values, and onUserAction's when covers exactly these
     * two cases.
     */
    sealed interface NameUserAction : ChangeNameEvent {

        data class FirstNameChanged(val firstName: String?) : NameUserAction

        data class LastNameChanged(val lastName: String?) : NameUserAction
    }

    class Factory : ViewModelFactory {

        override fun create(handle: SavedStateHandle): NameChangeViewModel =
            NameChangeViewModel(handle)
    }
}
