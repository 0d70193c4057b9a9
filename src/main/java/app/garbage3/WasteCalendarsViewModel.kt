/*
 * Loads, for the city id held in saved state, the waste management system, the city's connected
 * garbage areas and each area's calendars, then keeps them in a UI state. Every change goes
 * through reduce, which updates the state for an event and then sends that same event to the
 * events flow. User actions are launched in viewModelScope and turned into events. Required
 * fetches run through awaitRequired, so any failure arrives as a RequiredActionFailedException and
 * is reported as an Error event.
 */
package app.garbage3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.evtevan.v2.core.exception.RequiredActionFailedException
import garbage.UserAction
import garbage.usecase.CalendarsForAreaUseCase
import garbage.usecase.ConnectedGarbageAreasUseCase
import garbage.usecase.WasteManagementSystemUseCase
import app.either.getOrThrow
import app.extensions.RequiredFailureMapper
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class WasteCalendarsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val calendarsForAreaUseCase: CalendarsForAreaUseCase,
    private val connectedGarbageAreasUseCase: ConnectedGarbageAreasUseCase,
    private val getWasteManagementSystemUseCase: WasteManagementSystemUseCase
) : ActionViewModel(), ViewStateController<WasteManagementUiState> {

    override var state = WasteManagementUiState()
    private val stateFlow = MutableStateFlow(state)
    val uiState = stateFlow.asStateFlow()
    /**
     * A Channel built with no capacity is a rendezvous channel, so each send in reduce suspends
     * until a collector of events receives it.
     */
    private val userActions = Channel<WasteManagementEvent>()

    val events = userActions.receiveAsFlow()
    /**
     * Declared before the init block because Kotlin runs property initializers and init blocks in
     * declaration order, and init reads cityId. A missing "id" key fails construction.
     */
    val cityId: String = savedStateHandle["id"] ?: throw IllegalArgumentException("Missing cityId")

    init {
        viewModelScope.launch {
            reduce(WasteManagementEvent.ToggleLoading(true))
            // Both fetches start at once here and are awaited one after the other below.
            val wasteManagementSystemAsync = async {
                getWasteManagementSystemUseCase.execute(WasteManagementSystemUseCase.Params(cityId))
            }
            val connectedGarbageAreasAsync = async {
                connectedGarbageAreasUseCase.execute(ConnectedGarbageAreasUseCase.Params.Default)
            }

            try {
                val system = awaitRequired { wasteManagementSystemAsync.await().getOrThrow(RequiredFailureMapper) }
                val allAreas = awaitRequired { connectedGarbageAreasAsync.await().getOrThrow(RequiredFailureMapper) }
                val connectedAreas = allAreas.garbageAreaConnections
                // Keeps only connections for this city, e.g. connections with cityIds "a" and "b"
                // and cityId "a" leave only the "a" connection.
                val filteredAreas = connectedAreas.filter { it.cityId == cityId }
                // Maps each connection to its calendars. Each async is awaited inside its own
                // lambda, so areas load one after another. No matching areas give an empty map.
                val calendars = filteredAreas.associateWith {
                    val calendarsForAreaDef = async {
                        calendarsForAreaUseCase.execute(CalendarsForAreaUseCase.Params(it.garbageArea.id))
                    }
                    awaitRequired { calendarsForAreaDef.await().getOrThrow(RequiredFailureMapper) }
                }
                // Each of these three events is also sent to events in this order.
                reduce(WasteManagementEvent.ToggleLoading(false))
                reduce(WasteManagementEvent.InitialDataLoaded(system, calendars))
                reduce(WasteManagementEvent.ShowContent)
            } catch (error: Exception) {
                // Catches every failure from the fetches above, including those wrapped by
                // awaitRequired. Error only clears loading.
                error.printStackTrace()
                reduce(WasteManagementEvent.Error)
            }
        }
    }

    override fun reset() {
        // Pushes the current state value into the flow again.
        stateFlow.update { state }
    }

    fun onUserAction(userAction: UserAction) {
        viewModelScope.launch(optionalScope) {
            when (userAction) {
                is UserAction.LoadCity -> loadCity(userAction)
                is UserAction.SelectCalendar -> selectCalendar(userAction)
                is UserAction.SelectGarbageArea -> selectGarbageArea(userAction)
            }
        }
    }

    /**
     * Each branch either changes nothing or hands the state to transition with a change function.
     */
    suspend fun reduce(action: WasteManagementEvent) {
        when (action) {
            // Only forwarded as an event, the state stays unchanged
            is WasteManagementEvent.GarbageAreaSelected -> Unit
            is WasteManagementEvent.PlanConnected -> transition(state) {
                it.addConnection(action.areaConnection)
            }
            is WasteManagementEvent.PlanDisconnected -> transition(state) {
                it.removeConnection(action.connectionId)
            }
            is WasteManagementEvent.ToggleLoading -> transition(state) { it.copy(loading = action.isLoading) }
            is WasteManagementEvent.Error -> transition(state) { it.copy(loading = false) }
            is WasteManagementEvent.ShowContent -> Unit
            is WasteManagementEvent.InitialDataLoaded -> transition(state) {
                it.copy(system = action.system, connectedAreas = action.connectedAreas, loading = false)
            }
        }

        // Every branch reaches this send, so GarbageAreaSelected and ShowContent reach observers
        // only as events.
        userActions.send(action)
    }

    private suspend fun loadCity(action: UserAction.LoadCity) {
        // Uses the view model's own cityId, not a value taken from the action.
        reduce(WasteManagementEvent.GarbageAreaSelected(cityId, action.garbageArea))
    }

    private suspend fun selectCalendar(action: UserAction.SelectCalendar) {
        // coroutineScope keeps both async fetches as children of this call, so it only returns
        // once they are done.
        coroutineScope {
            val calendarsForAreaAsync = async {
                calendarsForAreaUseCase.execute(CalendarsForAreaUseCase.Params(action.garbageArea.id))
            }
            val connectedGarbageAreasAsync = async {
                connectedGarbageAreasUseCase.execute(ConnectedGarbageAreasUseCase.Params.Default)
            }

            // Failures here are printed and sent as an Error event. Loading is cleared and the
            // loaded data is left as it was.
            try {
                val areas = awaitRequired { connectedGarbageAreasAsync.await().getOrThrow(RequiredFailureMapper) }
                val calendars = awaitRequired { calendarsForAreaAsync.await().getOrThrow(RequiredFailureMapper) }
                // An area not among the connected areas throws here. That is sent as an Error, so no
                // PlanConnected event is sent.
                val connectedArea = areas.garbageAreaConnections.firstOrNull { it.garbageArea.id == action.garbageArea.id } ?: throw IllegalStateException()
                // The event carries the matched connection together with the calendars loaded for
                // that area.
                reduce(WasteManagementEvent.PlanConnected(Pair(connectedArea, calendars)))
            } catch (exception: Exception) {
                exception.printStackTrace()
                reduce(WasteManagementEvent.Error)
            }
        }
    }

    private suspend fun selectGarbageArea(action: UserAction.SelectGarbageArea) {
        // Only removes the connection with the given id from the state and sends the event on.
        reduce(WasteManagementEvent.PlanDisconnected(action.connectionId))
    }

    class Factory(
        private val calendarsForAreaUseCase: CalendarsForAreaUseCase,
        private val connectedGarbageAreasUseCase: ConnectedGarbageAreasUseCase,
        private val getWasteManagementSystemUseCase: WasteManagementSystemUseCase
    ) : ViewModelFactory {
        /**
         * Passes the handle on, so the view model reads its city id from it.
         */
        override fun create(handle: SavedStateHandle): WasteCalendarsViewModel {
            return WasteCalendarsViewModel(handle, calendarsForAreaUseCase, connectedGarbageAreasUseCase, getWasteManagementSystemUseCase)
        }
    }
}

/**
 * Runs [fetch]; any failure is logged with the expected type and rethrown
 * as a [RequiredActionFailedException].
 */
private inline fun <reified T : Any> awaitRequired(fetch: () -> T): T {
    try {
        return fetch()
    } catch (error: Exception) {
        Timber.d("Failed to await required deferred value of type: " + T::class.simpleName)
        // An exception that is already a RequiredActionFailedException is logged with its details
        // and rethrown unchanged, so it is never wrapped twice. Any other exception becomes the
        // cause of a new one. The reified T supplies the type name in the log line.
        if (error is RequiredActionFailedException) {
            Timber.d(error.details.toString())
            throw error
        }
        throw RequiredActionFailedException(cause = error)
    }
}
