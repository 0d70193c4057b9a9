/*
 * Holds a garbage type selection built from the garbage_types entry of the saved state and changes
 * it only through GarbageTypeEvent values. The initial load and user toggles both go through
 * processAction. processAction passes a pure companion reducer and the current uiState to
 * transition, then sends the event to actionsFlow. The state property reads and writes uiState
 * directly. uiStateFlow receives the current uiState only when reset is called.
 */
package app.garbage3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.area.GarbageTypeSetting
import app.garbage.model.ConfigurationGarbageTypeSimple
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GarbageTypeSelectionViewModel(private val savedStateHandle: SavedStateHandle)
    : ActionViewModel(), ViewStateController<WasteManagementGarbageTypeSelectionUiState> {

    /**
     * requireNotNull throws IllegalArgumentException with message "garbage_types" when the saved
     * state lacks that key.
     */
    private val garbageTypes: List<GarbageTypeSetting> = requireNotNull(savedStateHandle["garbage_types"]) { "garbage_types" }

    var uiState = WasteManagementGarbageTypeSelectionUiState(
        garbageTypes = garbageTypes.map { ConfigurationGarbageTypeSimple(true, false, false, it) }
    )
    /**
     * Seeded once from uiState; later writes to uiState reach this flow only through reset.
     */
    private val mutableUiState = MutableStateFlow(uiState)
    val uiStateFlow: StateFlow<WasteManagementGarbageTypeSelectionUiState> = mutableUiState.asStateFlow()
    /**
     * A default Channel has no buffer, so each send in processAction suspends until actionsFlow is
     * collected; receiveAsFlow hands each event to one collector only.
     */
    private val userActions = Channel<GarbageTypeEvent>()
    val actionsFlow: Flow<GarbageTypeEvent> = userActions.receiveAsFlow()

    init {
        // Because the channel is unbuffered, this coroutine stays suspended until something
        // collects actionsFlow.
        viewModelScope.launch {
            processAction(GarbageTypeEvent.VhusLoaded(uiState.garbageTypes))
        }
    }

    /**
     * Each action gets its own coroutine with optionalScope as extra context, so the caller
     * returns before the action is processed.
     */
    fun onUserAction(userAction: GarbageTypeUserAction) { viewModelScope.launch(optionalScope) {
        when (userAction) {
            is GarbageTypeUserAction.GarbageTypeToggle -> handleUserActionFor(userAction)
        }
    }}

    private suspend fun handleUserActionFor(action: GarbageTypeUserAction.GarbageTypeToggle) {
        sendToggle(action)
    }

    private suspend fun sendToggle(action: GarbageTypeUserAction.GarbageTypeToggle) {
        processAction(GarbageTypeEvent.GarbageTypeToggled(action.checked, action.garbageType))
    }

    /**
     * Example: GarbageTypeToggled(false, "Paper") runs applyToggle, which calls
     * updateSelection("Paper", false), and then the same event is sent; also runs after either
     * branch.
     */
    suspend fun processAction(action: GarbageTypeEvent) {
        return when (action) {
            is GarbageTypeEvent.GarbageTypeToggled -> {
                transition(uiState) {
                    applyToggle(action, it)
                }
            }
            is GarbageTypeEvent.VhusLoaded -> {
                transition(uiState) {
                    applyGarbageTypes(action, it)
                }
            }
        }.also {
            userActions.send(action)
        }
    }

    /**
     * Both reducers read only their arguments and return a new state.
     */
    companion object {
        private fun applyToggle(action: GarbageTypeEvent.GarbageTypeToggled,
                                uiState: WasteManagementGarbageTypeSelectionUiState
        ): WasteManagementGarbageTypeSelectionUiState {
            return uiState.updateSelection(action.garbageType, action.checked)
        }

        private fun applyGarbageTypes(action: GarbageTypeEvent.VhusLoaded,
                                      uiState: WasteManagementGarbageTypeSelectionUiState
        ): WasteManagementGarbageTypeSelectionUiState {
            // Replaces the whole list, discarding any earlier toggles.
            return uiState.copy(garbageTypes = action.vhus)
        }
    }

    override var state: WasteManagementGarbageTypeSelectionUiState
        get() = uiState
        set(value) {
            uiState = value
        }

    /**
     * StateFlow skips the update when uiState equals the value it already holds.
     */
    override fun reset() {
        mutableUiState.update { uiState }
    }

    class GarbageTypeSelectionViewModelFactory : ViewModelFactory {
        @Suppress("UNCHECKED_CAST")
        override fun create(handle: SavedStateHandle): GarbageTypeSelectionViewModel {
            return GarbageTypeSelectionViewModel(handle)
        }
    }
}
