/*
 * Holds the birthdate being edited, restored from the saved-state key "date_time", and turns date
 * picks from the UI into events. onUserAction launches a coroutine that calls sendAction.
 * sendAction passes the reducer to transition and then sends the event on a channel exposed as
 * actions. uiState starts from the restored state, and reset copies the current state into it and
 * writes the date back under the same key.
 */
package app.connections

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import java.time.LocalDate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DateChangeViewModel(savedStateHandle: SavedStateHandle) :
    ActionViewModel(), ViewStateController<ChangeBirthdateUiState> {

    private val savedStateHandle: SavedStateHandle

    /**
     * The initializer reads the constructor parameter, not the field of the same name. That field
     * is assigned only in the init block, which runs after these property initializers.
     */
    override var state: ChangeBirthdateUiState =
        ChangeBirthdateUiState(date = savedStateHandle["date_time"])

    private val mutableState: MutableStateFlow<ChangeBirthdateUiState> =
        MutableStateFlow(state)
    val uiState: StateFlow<ChangeBirthdateUiState> = mutableState.asStateFlow()

    /**
     * Channel() has no buffer, so a send suspends until a collector of actions takes the event.
     * With receiveAsFlow, each event goes to only one collector.
     */
    private val actionChannel: Channel<BirthdateEvent> = Channel()
    val actions: Flow<BirthdateEvent> = actionChannel.receiveAsFlow()

    init {
        this.savedStateHandle = savedStateHandle }

    suspend fun sendAction(event: BirthdateEvent) {
        when (event) {
            is BirthdateEvent.BirthdateChanged -> transition(state) { reduce(event, it) }
        }
        // The event is sent after the reducer step, so a collector receives it only once
        // transition has been handed the new date.
        actionChannel.send(event)
    }

    private fun reduce(
        event: BirthdateEvent.BirthdateChanged,
        current: ChangeBirthdateUiState,
    ): ChangeBirthdateUiState = current.copy(date = event.date)

    fun onUserAction(userAction: DateUserAction) {
        when (userAction) {
            is DateUserAction.DateChanged -> sendDateChange(userAction)
        }
    }

    private fun sendDateChange(userAction: DateUserAction.DateChanged) {
        viewModelScope.launch(optionalScope) {
            sendAction(BirthdateEvent.BirthdateChanged(userAction.date))
        }
    }

    /**
     * Pushes the current state to the UI and stores the date in the saved state.
     */
    override fun reset() {
        mutableState.update { state }
        savedStateHandle["date_time"] = state.date
    }

    override fun onFailure(failure: Failure) {
    }

    sealed interface DateUserAction {

        data class DateChanged(val date: LocalDate?) : DateUserAction
    }

    class Factory : ViewModelFactory {

        /**
         * The handle passed here seeds the date and later receives it back in reset.
         */
        override fun create(handle: SavedStateHandle): DateChangeViewModel =
            DateChangeViewModel(handle)
    }
}
