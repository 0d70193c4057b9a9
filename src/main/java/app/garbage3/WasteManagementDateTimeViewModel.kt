/*
 * Backs a screen that picks a notification's days before and time. It reads the change to edit
 * from saved state and starts from a saved edit, else the original time, else a default. Each user
 * action becomes an event. Every event first moves the state, which is published and saved under
 * date_time_modified, and is then sent to the screen through a channel.
 */
package app.garbage3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.area.NotificationDateTime
import app.garbage.model.AdvancedChange
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.jobs.applyBlock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WasteManagementDateTimeViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ActionViewModel(), ViewStateController<WasteManagementDateTimeUiState> {
    /**
     * Required argument; building the view model throws IllegalArgumentException when date_time is
     * absent.
     */
    val dateTimeArgument: AdvancedChange =
        savedStateHandle["date_time"] ?: throw IllegalArgumentException(
            "date_time"
        )

    /**
     * True only for a Global change; it picks the default below and keeps InitialDataLoaded's flag
     * false.
     */
    private val isEditing = dateTimeArgument is AdvancedChange.Global

    private val originalDateTime: NotificationDateTime? = when (dateTimeArgument) {
        is AdvancedChange.ChangeAdvanced -> dateTimeArgument.notificationTime
        is AdvancedChange.Global -> dateTimeArgument.notificationTime
        is AdvancedChange.AddAdvanced -> null
    }

    /**
     * A saved edit wins, so a recreated view model resumes the user's choice; otherwise the
     * original time is used, and a default only when that is null.
     */
    private val modifiedDateTime: NotificationDateTime =
        savedStateHandle["date_time_modified"]
            ?: originalDateTime
            ?: when {
                // An AddAdvanced without a saved edit always ends here and gets defaultSecond; a
                // Global change whose time is null gets defaultFirst.
                isEditing -> NotificationDateTime.defaultFirst
                else -> NotificationDateTime.defaultSecond
            }

    private var uiState = WasteManagementDateTimeUiState(modifiedDateTime, originalDateTime)

    private val uiStateFlow = MutableStateFlow(uiState)
    val uiStateReadonly = uiStateFlow.asStateFlow()

    /**
     * A rendezvous channel: each send suspends until the screen's collector takes the event, so
     * the init job and every action job wait for a collector. receiveAsFlow hands each event to
     * one collector only.
     */
    private val userActionChannel = Channel<DateTimeEvent>()
    val events: Flow<DateTimeEvent> = userActionChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Goes through sendEvent without a state change. The flag is true only when an
            // original time exists and the change is not Global, so an AddAdvanced never sets it.
            sendEvent(
                DateTimeEvent.InitialDataLoaded(
                    uiState.dateTime,
                    uiState.originalDateTime != null && !isEditing
                )
            )
        }
    }

    fun onUserAction(userAction: DateTimeUserAction) {
        viewModelScope.launch(optionalScope) {
            when (userAction) {
                is DateTimeUserAction.DaysBeforeSelected -> selectDaysBefore(userAction)
                is DateTimeUserAction.TimeSelected -> selectTime(userAction)
            }
        }
    }

    private suspend fun selectDaysBefore(action: DateTimeUserAction.DaysBeforeSelected) {
        val event = DateTimeEvent.DaysBeforeSelected(action.daysBefore)
        sendEvent(event)
    }

    private suspend fun selectTime(action: DateTimeUserAction.TimeSelected) {
        val event = DateTimeEvent.TimeSelected(action.time)
        sendEvent(event)
    }

    /**
     * The transition runs before the send, so the flow and the saved handle are updated before the
     * collector receives the event.
     */
    suspend fun sendEvent(event: DateTimeEvent) {
        when (event) {
            is DateTimeEvent.DaysBeforeSelected -> transition(uiState) {
                it.withDaysBefore(event.daysBefore)
            }

            is DateTimeEvent.TimeSelected -> transition(uiState) {
                it.withTime(event.time)
            }

            is DateTimeEvent.InitialDataLoaded -> {}
        }
        userActionChannel.send(event)
    }

    /**
     * Setting state only stores it; nothing reaches uiStateReadonly until reset runs.
     */
    override var state: WasteManagementDateTimeUiState
        get() = uiState
        set(value) {
            uiState = value
        }

    override fun reset() {
        // StateFlow skips a value equal to the current one, so an unchanged state emits nothing.
        // The saved date is what the constructor restores after recreation.
        uiStateFlow.update { uiState }
        savedStateHandle["date_time_modified"] = uiState.dateTime
    }

    override fun transition(
        state: WasteManagementDateTimeUiState,
        block: (WasteManagementDateTimeUiState) -> WasteManagementDateTimeUiState
    ) {
        // reset reads uiState afterwards, so whatever applyBlock leaves there is what gets
        // published and saved.
        applyBlock(this, state, block)
        reset()
    }

    class ViewModelFactory : app.injection2.ViewModelFactory {
        override fun create(handle: SavedStateHandle): WasteManagementDateTimeViewModel {
            return WasteManagementDateTimeViewModel(handle)
        }
    }
}
