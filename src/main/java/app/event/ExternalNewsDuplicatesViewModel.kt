/*
 * Loads the duplicates of one external news item and exposes the result both as a state flow and
 * as a stream of one-shot actions. The city id, news id and locality come from the saved state at
 * construction. Loading starts in init, and a reload event repeats it after a short pause. Every
 * outcome, whether a loading flag or the loaded list, passes through emitAction, which first
 * transitions the state and then sends the action on the channel.
 */
package app.event

import app.event.NewsLoadState.InitialNewsLoaded
import app.event.NewsLoadState.NewsLoading
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.extensions.awaitRequired
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.model.ownership.DuplicatesUseCase
import feed.model.Locality
import feed.model.toExternalNewsItems
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExternalNewsDuplicatesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val duplicatesUseCase: DuplicatesUseCase
) : ActionViewModel(), ViewStateController<ExternalNewsListUiState> {

    override var state: ExternalNewsListUiState = ExternalNewsListUiState()
    private val mutableState: MutableStateFlow<ExternalNewsListUiState> = MutableStateFlow(state)
    val stateFlow: StateFlow<ExternalNewsListUiState> = mutableState.asStateFlow()

    /**
     * With the default capacity this is a rendezvous channel: each send suspends until a collector
     * of actionFlow receives, so loading waits for the screen to collect.
     */
    private val actions = Channel<NewsLoadState>()
    val actionFlow: Flow<NewsLoadState> = actions.receiveAsFlow()

    /**
     * A missing key throws here, so the view model cannot be built without all three arguments.
     */
    val cityId: String = savedStateHandle.get<String>("city_id") ?: throw IllegalArgumentException("city_id")
    val externalNewsId: String = savedStateHandle.get<String>("external_news_id") ?: throw IllegalArgumentException("external_news_id")
    val newsType: Locality = savedStateHandle.get<Locality>("type") ?: throw IllegalArgumentException("type")

    /**
     * Pushes the current state value into the flow, replacing whatever the flow held.
     */
    override fun reset() {
        mutableState.update { state }
    }
    init {
        viewModelScope.launch {
            emitAction(NewsLoading(true))
            fetchDuplicates()
        }
    }

    fun handleUserAction(userAction: ReloadEvent) {
        when (userAction) {
            is ReloadEvent.Reload -> viewModelScope.launch(optionalScope) { applyActionAndReload(userAction) }
        }
    }

    private suspend fun applyActionAndReload(action: ReloadEvent.Reload) {
        emitAction(NewsLoading(true))
        // Waits 250 ms after showing the loading flag before fetching again.
        delay(250)
        fetchDuplicates()
    }

    private suspend fun fetchDuplicates() {
        coroutineScope {
            try {
                val deferredDuplicates = async { duplicatesUseCase(DuplicatesUseCase.Params(externalNewsId)) }
                val duplicates = deferredDuplicates.awaitRequired()
                emitAction(InitialNewsLoaded(duplicates.toExternalNewsItems(cityId, newsType)))
            } catch (exception: Exception) {
                // Any failure while loading cancels this scope
                exception.printStackTrace()
                // Clears the loading flag so the indicator does not stay on after a failed load.
                emitAction(NewsLoading(false))
                // Cancelling the scope ends coroutineScope with a cancellation, which also cancels
                // the coroutine that launched this load.
                cancel()
            }
        }
    }

    suspend fun emitAction(action: NewsLoadState) {
        when (action) {
            is InitialNewsLoaded -> transition(state) {
                // A finished load also clears the loading flag.
                it.copy(externalNews = action.externalNews, loading = false)
            }
            is NewsLoading -> transition(state) {
                it.copy(loading = action.loading)
            }
        }
        actions.send(action)
    }

    override fun onFailure(failure: Failure) {
    }

    class Factory(private val duplicatesUseCase: DuplicatesUseCase) : ViewModelFactory {
        /**
         * Each create passes the saved-state handle and the shared use case into a new view model.
         */
        override fun create(handle: SavedStateHandle) = ExternalNewsDuplicatesViewModel(handle, duplicatesUseCase)
    }
}
