/*
 * Loads the opening-hours detail screen: it reads the "id" argument, fetches opening hours and
 * public holidays at the same time, and passes each step through dispatch. dispatch builds the
 * next UI state for transition, then forwards the same action to the actions stream. The internal
 * state flow only catches up when reset is called.
 */
package openinghours

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.extensions.awaitOrFail
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecases.GetOpeningHoursForPageUseCase
import usecases.PublicHolidaysUseCase

class OpeningHoursDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getOpeningHoursForPageUseCase: GetOpeningHoursForPageUseCase,
    private val publicHolidaysUseCase: PublicHolidaysUseCase,
) : ActionViewModel(), ViewStateController<OpeningHoursDetailUiState> {

    /**
     * The flow reflects changes here only after reset copies them over.
     */
    override var state: OpeningHoursDetailUiState = OpeningHoursDetailUiState()
    /**
     * Starts with the default state; stateFlow is a read-only view of it and stays private.
     */
    private val mutableStateFlow: MutableStateFlow<OpeningHoursDetailUiState> =
        MutableStateFlow(state)
    private val stateFlow: StateFlow<OpeningHoursDetailUiState> =
        mutableStateFlow.asStateFlow()
    /**
     * This channel has no capacity argument, so it is a rendezvous channel: send in dispatch
     * suspends until a collector of actions takes the value. receiveAsFlow gives each action to
     * only one collector.
     */
    private val actionChannel = Channel<OpeningHoursDetailState>()
    val actions: Flow<OpeningHoursDetailState> = actionChannel.receiveAsFlow()
    private val liveData = MutableLiveData<Any>()

    /**
     * Each branch uses copy, so fields the action doesn't name keep their values. For example, the
     * default (false, null, null) becomes (true, null, null) after Loading(true), then (false,
     * hours, holidays) after InitialDataLoaded.
     */
    suspend fun dispatch(action: OpeningHoursDetailState) {
        when (action) {
            is OpeningHoursDetailState.InitialDataLoaded -> transition(state) {
                it.copy(
                    loading = false,
                    openingHours = action.openingHours,
                    publicHolidays = action.publicHolidays,
                )
            }

            is OpeningHoursDetailState.Loading -> transition(state) {
                it.copy(loading = action.loading)
            }

            is OpeningHoursDetailState.ShowError -> transition(state) {
                // An error only clears the loading flag; any hours or holidays already held stay
                // in place.
                it.copy(loading = false)
            }
        }
        actionChannel.send(action)
    }

    override fun reset() {
        // Copies the current state value into the flow.
        mutableStateFlow.update { state }
    }

    /**
     * This is declared above init, so it is set before the loading coroutine reads it. A missing
     * "id" throws IllegalArgumentException and construction fails.
     */
    private val entityId: String = requireNotNull(savedStateHandle.get<String>("id")) { "id" }

    class Factory(
        private val getOpeningHoursForPageUseCase: GetOpeningHoursForPageUseCase,
        private val publicHolidaysUseCase: PublicHolidaysUseCase,
    ) : ViewModelFactory {
        /**
         * Each call builds a new view model from the given handle and the factory's shared use
         * cases.
         */
        override fun create(handle: SavedStateHandle): OpeningHoursDetailViewModel {
            return OpeningHoursDetailViewModel(
                handle,
                getOpeningHoursForPageUseCase,
                publicHolidaysUseCase,
            )
        }
    }

    init {
        // Because this runs in viewModelScope, it is cancelled when the view model is cleared.
        viewModelScope.launch {
            dispatch(OpeningHoursDetailState.Loading(loading = true))

            // Both requests run in parallel; any failure ends in the error state.
            val openingHoursDeferred = async {
                getOpeningHoursForPageUseCase.fetch(entityId)
            }
            val publicHolidaysDeferred = async {
                publicHolidaysUseCase.fetch(entityId)
            }

            try {
                val openingHours = openingHoursDeferred.awaitOrFail()
                val publicHolidays = publicHolidaysDeferred.awaitOrFail()

                dispatch(
                    OpeningHoursDetailState.InitialDataLoaded(
                        openingHours = openingHours,
                        publicHolidays = publicHolidays,
                    )
                )
            } catch (e: Exception) {
                dispatch(OpeningHoursDetailState.ShowError)
            }
        }
    }
}
