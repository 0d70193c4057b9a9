/*
 * Loads the garbage plan calendars for the area given as id when created. It groups their entries
 * by month and keeps them, with the public holidays, in a calendar state. The result goes two
 * ways: the state is set and published on uiStateFlow, and the CalendarState itself is then sent
 * on actionsFlow. A failure arrives there as Error, with the state untouched.
 */
package app.garbage3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.area.GarbagePlanEntry
import garbage.usecase.CalendarsForAreaUseCase
import app.either.Either
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.model.marker.MarkerType
import java.time.LocalDate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WasteManagementViewModel(private val savedStateHandle: SavedStateHandle,
                                        private val calendarsForAreasUseCase: CalendarsForAreaUseCase,
                                        private val digestTokenUseCase: MarkerType)
    : ActionViewModel(), ViewStateController<WasteManagementCalendarUiState> {

    /**
     * Both come from the handle; a missing one throws IllegalArgumentException with the key as
     * message when the view model is built.
     */
    val id: String = requireNotNull(savedStateHandle["id"]) { "id" }
    val entityId: String = requireNotNull(savedStateHandle["entity_id"]) { "entity_id" }

    /**
     * Setting state writes this working copy, and uiStateFlow only sees it after reset pushes it.
     */
    var uiState: WasteManagementCalendarUiState = WasteManagementCalendarUiState()
    private val mutableUiState = MutableStateFlow(uiState)
    val uiStateFlow: StateFlow<WasteManagementCalendarUiState> = mutableUiState.asStateFlow()

    /**
     * A rendezvous channel: emitState suspends at send until actionsFlow is collected, so the
     * loading job stays open until the screen collects it.
     */
    private val userActions = Channel<Any>()
    val actionsFlow: Flow<Any> = userActions.receiveAsFlow()

    init {
        viewModelScope.launch(requiredScope) {
            // Any result other than Either.Right sends Error, which leaves calendars and holidays
            // null.
            val calendarsResult = calendarsForAreasUseCase(CalendarsForAreaUseCase.Params(id))
                                  as? Either.Right ?: return@launch emitState(CalendarState.Error)

            val cals = calendarsResult.value
            // Entries grouped by the first day of their month
            val calendars = cals.calendars.fold(mutableMapOf<LocalDate, MutableList<GarbagePlanEntry>>()) { acc, entry ->
                acc.getOrPut(entry.date.toLocalDate().withDayOfMonth(1)) { mutableListOf() }.add(entry)
                acc
            }

            // Goes through emitState like an error, so the state is published before the event is
            // sent.
            emitState(CalendarState.InitialDataLoaded(
                calendars = calendars,
                holidays = cals.publicHolidays
            ))
        }
    }

    suspend fun emitState(state: CalendarState) {
        // The when only decides whether the state moves; also then sends the CalendarState in
        // every case, after any transition.
        return when (state) {
            is CalendarState.InitialDataLoaded -> {
                transition(uiState) {
                    reduceCalendars(state, it)
                }
            }
            is CalendarState.Error -> Unit
        }.also {
            userActions.send(state)
        }
    }

    private fun reduceCalendars(state: CalendarState, uiState: WasteManagementCalendarUiState): WasteManagementCalendarUiState {
        // Throws ClassCastException for any other CalendarState; emitState calls it only for
        // InitialDataLoaded.
        state as CalendarState.InitialDataLoaded

        // Replaces calendars and holidays and copies every other field unchanged.
        return uiState.copy(calendars = state.calendars, holidays = state.holidays)
    }

    override var state: WasteManagementCalendarUiState
        get() = uiState
        set(value) {
            uiState = value
        }

    override fun reset() {
        // Pushes the working copy, which StateFlow drops when it equals the current value; unlike
        // the date-time view model, nothing is written back to the handle.
        mutableUiState.update { uiState }
    }

    /**
     * Keeps the use cases, so each created view model gets the same ones along with its own
     * handle.
     */
    class WasteManagementViewModelFactory(private val calendarsForAreasUseCase: CalendarsForAreaUseCase,
                                                   private val digestTokenUseCase: MarkerType) : ViewModelFactory {
        @Suppress("UNCHECKED_CAST")
        override fun create(handle: SavedStateHandle): WasteManagementViewModel {
            return WasteManagementViewModel(handle,
                                            calendarsForAreasUseCase,
                                            digestTokenUseCase)
        }
    }
}
