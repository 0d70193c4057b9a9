/*
 * Loads one service for the id in the saved state as soon as the view model is created, and turns
 * each step into an event. handleEvent first folds the event into uiState through transition and
 * then sends it on a rendezvous channel exposed as events, so each send waits for a collector.
 * uiStateFlow receives uiState only when reset is called.
 */
package app.services

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.failure.Failure
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.jobs.applyBlock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import service.Service
import usecase.CityInfoUseCase

class ServiceListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val servicesUseCase: CityInfoUseCase
) : ActionViewModel(),
    ViewStateController<ServiceListUiState> {

    // Create the ViewModel factory
    class ViewModelFactory(
        private val servicesUseCase: CityInfoUseCase
    ) : app.injection2.ViewModelFactory {
        /**
         * The handle passed in must contain an "id" entry, or construction throws.
         */
        override fun create(handle: SavedStateHandle) =
            ServiceListViewModel(handle, servicesUseCase)
    }

    //State
    var uiState: ServiceListUiState = ServiceListUiState()
    private val stateHolder: MutableStateFlow<ServiceListUiState> = MutableStateFlow(uiState)
    val uiStateFlow: StateFlow<ServiceListUiState> = stateHolder

    //Event
    private val eventChannel: Channel<ServiceListEvent> = Channel()
    val events: Flow<ServiceListEvent> = eventChannel.receiveAsFlow()


    /**
     * A missing id throws IllegalArgumentException during construction, before the init block
     * runs.
     */
    private val serviceId: String = savedStateHandle["id"] ?: throw IllegalArgumentException()

    init {

        viewModelScope.launch(optionalScope) {
            handleEvent(ServiceListEvent.Loading(true))

            // Runs only after the Loading event has been received, because send on the channel
            // suspends until a collector takes it.
            val services = servicesUseCase(CityInfoUseCase.Request(serviceId))

            // A failed load shows an empty service
            when (services) {
                is Either.Left -> handleEvent(ServiceListEvent.ShowServices(Service(false, false, false, false)))
                is Either.Right -> {
                    // A successful result is shown with isNew set to true, while a Left becomes a
                    // Service with all four flags false.
                    handleEvent(ServiceListEvent.ShowServices(services.value.copy(isNew = true)))
                }
            }
        }
    }

    /**
     * Derives the new ui state for the given event via [transition]
     * and then sends the event to the event stream.
     */
    suspend fun handleEvent(event: ServiceListEvent) {

        when (event) {
            is ServiceListEvent.Loading -> transition(uiState) { it.withLoading() }
            is ServiceListEvent.ShowServices -> transition(uiState) {
                it.withServices(
                    event
                )
            }
        }

        // Runs after transition, so the event goes out only once the state step has finished.
        eventChannel.send(event)
    }

    /** Mapping extensions for the ui state **/
    private fun ServiceListUiState.withLoading(): ServiceListUiState {
        return copy(loading = true)
    }

    private fun ServiceListUiState.withServices(event: ServiceListEvent): ServiceListUiState {
        // The cast holds because handleEvent calls this only for ShowServices events.
        return copy(loading = false, services = (event as ServiceListEvent.ShowServices).services)
    }

    // ViewStateController
    override var state: ServiceListUiState
        get() = uiState
        set(value) {
            uiState = value
        }

    fun setState(state: UiState) {
        // Any other UiState type throws ClassCastException.
        uiState = state as ServiceListUiState
    }

    override fun reset() {
        // The only shown place that pushes uiState into uiStateFlow.
        stateHolder.update { uiState }
    }

    override fun onFailure(failure: Failure) {}

}
