package app.reporting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.jobs.applyBlock
import app.either.asLeft
import app.either.asRight
import app.model4.City
import app.pages.request.CityQuery
import app.ui2.LatLng
import reporting.ReportingEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val cityByIdUseCase: CityQuery,
) : ActionViewModel(), ViewStateController<SelectLocationUiState> {

    /**
     * Construction throws IllegalArgumentException when "id" is absent from the saved state.
     */
    private val cityId: String = savedStateHandle.get<String>("id")
        ?: throw IllegalArgumentException("cityId")

    override var state: SelectLocationUiState = SelectLocationUiState()

    private val mutableState: MutableStateFlow<SelectLocationUiState> = MutableStateFlow(state)

    val stateFlow = mutableState.asStateFlow()


    /**
     * A Channel with no capacity: send suspends until eventFlow has a collector that takes the
     * event, and each event reaches only one collector.
     */
    private val eventChannel = Channel<ReportingEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    fun setState(state: UiState) {
        this.state = state as SelectLocationUiState
    }

    /**
     * Copies state into the flow. compareAndSet retries if another writer changed the value
     * between the read and the set. setState and transition never touch mutableState, so
     * collectors of stateFlow see a change only after reset.
     */
    override fun reset() {
        with(mutableState) {
            do {
                val current = value
            } while (!compareAndSet(current, state))
        }
    }

    override fun transition(state: SelectLocationUiState, block: SelectLocationUiState.() -> SelectLocationUiState) {
        applyBlock(state, block)
    }

    override fun onFailure(failure: Failure) {
        // Failures are not handled here.
    }


    suspend fun sendAction(action: ReportingEvent) {
        // Only LocationSelected is handled. Any other action does nothing.
        when (action) {
            is ReportingEvent.LocationSelected -> {
                transition(state) {
                    reduceLocation(action, this as SelectLocationUiState)
                }
                eventChannel.send(action)
            }
        }
    }

    /**
     * Both outcomes end in a LocationSelected. A failed load, or a city without address or latLng,
     * falls back to LatLng.defaultLocation. Because send suspends, this coroutine waits until
     * eventFlow is collected.
     */
    init {
        viewModelScope.launch {
            val r = cityByIdUseCase.execute(CityQuery.CityParams(cityId))
            if (r.isRight) {
                // Throws ClassCastException if the use case returns something other than a City.
                val city = r.asRight() as City
                val latLng = city.address?.latLng ?: LatLng.defaultLocation
                sendAction(ReportingEvent.LocationSelected(latLng))
            }
            if (r.isLeft) {
                val failure = r.asLeft()
                val latLng = LatLng.defaultLocation
                sendAction(ReportingEvent.LocationSelected(latLng))
            }
        }

    }

    private fun reduceLocation(
        action: ReportingEvent, state: SelectLocationUiState
    ): SelectLocationUiState {
        // Callers must pass LocationSelected, or the cast throws.
        val query = (action as ReportingEvent.LocationSelected).location
        return state.withLocation(query)
    }


    class Factory(private val cityByIdUseCase: CityQuery) :
        ViewModelFactory {
        override fun create(handle: SavedStateHandle): CityViewModel {
            return CityViewModel(handle, cityByIdUseCase)
        }
    }
}
