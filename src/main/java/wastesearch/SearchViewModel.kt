/*
 * Drives the garbage area search sheet: the sheet's actions enter through onAction, and each
 * change updates the state flow, then sends events through a buffered channel that the sheet
 * collects. Paging through the city's list starts at construction and runs one page job at a time,
 * with nextPage holding the position. A new search cancels the running one, and so does clearing
 * the search. showCurrentList picks which list to send from the state, so going back, clearing a
 * search and a page arriving with nothing selected all end in the same choice.
 */
package wastesearch

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.area.GarbageArea
import app.either.fold
import app.errorfilter.LoadType
import app.garbage3.WasteManagementAreaSearchUiState
import app.garbage3.WasteAreaEvent
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.pagination.Pagination
import app.ui2.TextHolder
import com.evtevan.cities.R
import garbage.usecase.GarbageAreasForCityUseCase
import garbage.usecase.SearchGarbageAreasUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Pages through a city's garbage areas, searches them by text and steps into an area's subareas.
 * The sheet is driven by the events; the state keeps what the events were built from.
 */
class SearchViewModel(
    savedStateHandle: SavedStateHandle,
    private val garbageAreasForCityUseCase: GarbageAreasForCityUseCase,
    private val searchGarbageAreasUseCase: SearchGarbageAreasUseCase,
) : ActionViewModel() {

    /**
     * The city id comes from the saved state under the key "id"; without it construction throws
     * before any page is requested.
     */
    private val cityId: String = savedStateHandle["id"] ?: throw IllegalArgumentException("Missing cityId")

    private val stateFlow = MutableStateFlow(WasteManagementAreaSearchUiState())
    /**
     * Buffered, so send can use trySend without suspending; events sent while nobody collects wait
     * in the buffer, and once it is full trySend drops them.
     */
    private val eventChannel = Channel<WasteAreaEvent>(Channel.BUFFERED)

    /** The next page of the city's list, or null once the last page is loaded. */
    private var nextPage: Pagination? = Pagination.Append()
    /**
     * The running page load, checked so that a second page request during a load is ignored rather
     * than queued.
     */
    private var pageJob: Job? = null
    /**
     * The running search, cancelled when a new query arrives or the search is cleared, so only the
     * newest query's search keeps running.
     */
    private var searchJob: Job? = null

    fun state(): StateFlow<WasteManagementAreaSearchUiState> = stateFlow.asStateFlow()

    fun events(): Flow<WasteAreaEvent> = eventChannel.receiveAsFlow()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the fields that loadNextPage reads.
     */
    init {
        loadNextPage()
    }

    fun onAction(action: WasteAreaAction) {
        // LoadNextPage is ignored while a query is set, because the list on screen is then the
        // search results and not the city's pages.
        when (action) {
            is WasteAreaAction.QueryChanged -> search(action.query)
            is WasteAreaAction.SearchCleared -> clearSearch()
            is WasteAreaAction.GarbageAreaClicked -> {
                // The clicked area is stored as selected before its subareas are shown, so a later
                // page load sees the selection and does not replace the list.
                stateFlow.value = stateFlow.value.withSelectedArea(action.area)
                send(ShowAreaEvent(action.area))
            }
            is WasteAreaAction.BackClicked -> {
                // Back drops the selection and resends whichever list is current: the search
                // results if a query is set, else the city's list.
                stateFlow.value = stateFlow.value.copy(selectedArea = null)
                showCurrentList()
            }
            is WasteAreaAction.LoadNextPage -> if (stateFlow.value.query == null) loadNextPage()
        }
    }

    private fun loadNextPage() {
        // A null nextPage means the last page has been loaded, so nothing more is requested.
        val page = nextPage ?: return
        if (pageJob?.isActive == true) return
        pageJob = viewModelScope.launch {
            setLoading(true)
            garbageAreasForCityUseCase.execute(GarbageAreasForCityUseCase.Params(cityId, page)).fold(
                { showError() },
                { result ->
                    val areas = result.items.filterIsInstance<GarbageArea>()
                    // The page after this one for appending, or null at the end of the list; null
                    // stops further loads and makes showCurrentList send ShowItemsEvent instead of
                    // ListLoadedEvent.
                    nextPage = result.paginationInfo.forLoadType(LoadType.Append)
                    val current = stateFlow.value
                    // The first page sets the list, and later pages go through withAreas; either
                    // way loading is cleared in the state.
                    stateFlow.value = (if (current.garbageAreas == null) current.copy(garbageAreas = areas)
                        else current.withAreas(areas)).withLoading(false)
                    // A search typed meanwhile keeps its own list on screen.
                    if (current.query == null && current.selectedArea == null) showCurrentList()
                }
            )
        }
    }

    private fun search(query: String) {
        // A blank query, such as an emptied field, is handled as clearing the search.
        if (query.isBlank()) {
            clearSearch()
            return
        }
        // The older search is cancelled before the new query is stored, so its results cannot land
        // under the new query.
        searchJob?.cancel()
        stateFlow.value = stateFlow.value.withQuery(query)
        // Sent before loading starts, so paging pauses before the new list arrives.
        send(ScrollToTopEvent)
        searchJob = viewModelScope.launch {
            setLoading(true)
            searchGarbageAreasUseCase.execute(SearchGarbageAreasUseCase.Params(cityId, query)).fold(
                { showError() },
                { results ->
                    stateFlow.value = stateFlow.value.withSearchResults(results)
                    // A single result that has subareas is opened at once: it becomes the selected
                    // area and its street fills the field. Zero results, several results or one
                    // plain area are shown as a list, with any selection dropped.
                    val single = results.singleOrNull()
                    if (single is GarbageArea.WithSubareas) {
                        stateFlow.value = stateFlow.value.withSelectedArea(single)
                        send(SearchResultsEvent(single))
                    } else {
                        stateFlow.value = stateFlow.value.copy(selectedArea = null)
                        send(ShowItemsEvent(results))
                    }
                }
            )
        }
    }

    private fun clearSearch() {
        searchJob?.cancel()
        // Every search field of the state and the selection are reset, so showCurrentList falls
        // back to the city's list.
        stateFlow.value = stateFlow.value.copy(query = null, searching = false, searchResults = null, selectedArea = null)
        showCurrentList()
    }

    /** The search results while a query is set, else the city's list loaded so far. */
    private fun showCurrentList() {
        val state = stateFlow.value
        if (state.query != null) {
            send(ShowItemsEvent(state.searchResults.orEmpty()))
        } else {
            val areas = state.garbageAreas.orEmpty()
            // While more pages remain, the list goes out as ListLoadedEvent so paging resumes.
            // Example: once the last page is in and nextPage is null, the same areas go out as
            // ShowItemsEvent, a complete list.
            send(if (nextPage != null) ListLoadedEvent(areas) else ShowItemsEvent(areas))
        }
    }

    private fun setLoading(loading: Boolean) {
        stateFlow.value = stateFlow.value.withLoading(loading)
        send(WasteAreaEvent.ToggleLoading(loading))
    }

    private fun showError() {
        // Both loading flags are cleared and the sheet is told loading stopped before the generic
        // error message is shown.
        stateFlow.value = stateFlow.value.copy(loading = false, searching = false)
        send(WasteAreaEvent.ToggleLoading(false))
        send(OpenCityPickerEvent(TextHolder(R.string.generic_error_message)))
    }

    private fun send(event: WasteAreaEvent) {
        eventChannel.trySend(event)
    }

    class Factory(
        private val garbageAreasForCityUseCase: GarbageAreasForCityUseCase,
        private val searchGarbageAreasUseCase: SearchGarbageAreasUseCase,
    ) : ViewModelFactory {
        /**
         * The handle passed in supplies the city id that the view model reads at construction.
         */
        override fun create(handle: SavedStateHandle): SearchViewModel {
            return SearchViewModel(handle, garbageAreasForCityUseCase, searchGarbageAreasUseCase)
        }
    }
}
