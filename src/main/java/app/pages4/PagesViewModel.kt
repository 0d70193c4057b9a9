/*
 * Runs the pages screen of one city. On creation it loads that city's pages, the page categories
 * and the user's connections side by side, then handles searches, loading more pages and connect
 * or disconnect taps as SearchEvent actions. Every change goes through processAction, which first
 * reduces the event into state with transition and then sends it on a rendezvous channel, so the
 * calling coroutine waits until the screen takes the event. The loaded pages and the search
 * results are kept as separate lists, and a connection change rewrites isConnected in both. Each
 * new query or reset cancels the search still running.
 */
package app.pages4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.ConnectWithUseCase
import app.account.requests.PageConnectionsUseCase
import app.account.requests.UserConnections
import app.category.PageCategory
import app.category.PageV2
import app.category3.PageItemFactory
import app.category3.VhuPageItem
import app.config.MediaSource
import app.either.Either
import app.either.getOrNull
import app.errorfilter.ErrorItems
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.failure.Failure
import app.feed.PagesState
import app.feed.SearchEvent
import app.feed3.SearchCategory
import app.feed3.SearchFilter
import app.feed3.SearchResults
import app.imaging.UseCase
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.model.permission.ConnectedPages
import app.model.permission.UserConnection
import app.page.EventItemData
import app.page.query.GetPagesUseCase
import app.page.query.PagesPagination
import app.pagination.Pagination
import app.search2.FilteredSearch
import app.ui2.TextHolder
import com.evtevan.cities.R
import events.ErrorMessage
import events.PageFavoriteToggled
import events.PageSelected
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * The pages of one city ("entity_id"): pages page by page with the page categories, a search over
 * them, and the user's connections with the listed pages.
 */
class PagesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val connectWithUseCase: ConnectWithUseCase,
    private val disconnectFromUseCase: UserConnections,
    private val getPagesUseCase: GetPagesUseCase,
    private val pageCategoriesUseCase: PagesPagination,
    private val pageConnectionsUseCase: PageConnectionsUseCase,
    private val searchUseCase: FilteredSearch,
) : ActionViewModel(), ViewStateController<AllPagesUiState> {

    /**
     * A handle without "entity_id" makes construction throw, so whatever creates this view model
     * must put that key in the handle.
     */
    val entityId: String = savedStateHandle.get<String>("entity_id") ?: throw IllegalArgumentException("entity_id")

    /**
     * This is the reduced state that transition works from; stateFlow starts with its first value,
     * and reset pushes the current state into it.
     */
    override var state: AllPagesUiState = AllPagesUiState()
    private val stateFlow = MutableStateFlow(state)
    val uiState: StateFlow<AllPagesUiState> = stateFlow.asStateFlow()

    /** Rendezvous channel: processAction suspends until the screen collects the event. */
    private val actionChannel = Channel<PagesState>()
    /**
     * With receiveAsFlow, each event goes to only one collector, even when several collect.
     */
    val actionsFlow: Flow<PagesState> = actionChannel.receiveAsFlow()

    /**
     * The same pager serves the first Refresh load in loadInitialData and each later Append in
     * loadMore.
     */
    val pagesPager = Pager(
        getPagesUseCase,
        GetPagesUseCase.GetPagesParams(paginationParameter = Pagination.Append(), sorting = MediaSource.City(entityId))
    )
    /**
     * Categories are requested without the city, unlike the pages above.
     */
    private val categoriesPager = Pager(
        pageCategoriesUseCase,
        PagesPagination.PagesPaginationParams(paginationParameter = Pagination.Append())
    )

    /** Only the latest search may report; a new query cancels the one still running. */
    private var searchJob: Job? = null

    init {
        // Loading starts as soon as the view model exists, before the screen sends any event.
        viewModelScope.launch { loadInitialData() }
    }

    fun onUserAction(action: SearchEvent) {
        when (action) {
            is SearchEvent.Search -> viewModelScope.launch { search(action.query) }
            is SearchEvent.ResetSearch -> viewModelScope.launch { resetSearch() }
            is SearchEvent.LoadMore -> viewModelScope.launch { loadMore() }
            // Connection statuses may have changed elsewhere; the shown list of that mode is updated.
            is SearchEvent.SearchMode -> viewModelScope.launch(optionalScope) {
                with(AwaitRequiredValues(action, this@PagesViewModel)) { this@launch.invoke() }
            }
            is PageFavoriteToggled -> viewModelScope.launch { toggleConnection(action.pageId) }
            // The screen opens the page itself (openPageDetail).
            is PageSelected -> Unit
        }
    }

    /** Reduces the state for the event first, then hands the event to the screen. */
    suspend fun processAction(action: PagesState) {
        when (action) {
            is PagesState.Loading -> transition(state) { it.copy(isLoading = true) }
            is PagesState.InitialDataLoaded -> transition(state) {
                it.copy(
                    isLoading = false,
                    connectedPages = action.connectedPages.filterNotNull().toSet(),
                    pageCategories = action.pageCategories.filterIsInstance<EventItemData>(),
                    pages = action.pages.filterIsInstance<VhuPageItem>(),
                )
            }
            is PagesState.MoreLoaded -> transition(state) {
                // Pages are appended, and a null list counts as empty: 20 shown plus 10 loaded
                // gives 30.
                it.copy(pages = it.pages.orEmpty() + action.pages.filterIsInstance<VhuPageItem>())
            }
            is PagesState.Searching -> transition(state) { it.copy(query = action.query, isSearching = true) }
            is PagesState.SearchResultsLoaded -> transition(state) {
                it.copy(isSearching = false, searchResults = action.items.filterIsInstance<VhuPageItem>())
            }
            is PagesState.ConnectionStatusesUpdate -> transition(state) {
                // isConnected is worked out again from the id set in both lists, so the loaded
                // list and the search results agree even though only one of them was on screen.
                val connected = action.connectedPages.filterNotNull().toSet()
                it.copy(
                    connectedPages = connected,
                    pages = it.pages?.map { page -> page.copy(isConnected = connected.contains(page.entityId)) },
                    searchResults = it.searchResults?.map { page -> page.copy(isConnected = connected.contains(page.entityId)) },
                )
            }
        }
        // The event is sent only after its state change, so the screen handles it with the state
        // already reduced.
        actionChannel.send(action)
    }

    override fun reset() {
        stateFlow.update { state }
    }

    suspend fun refreshPages(): Either<Failure, ConnectedPages> = pageConnectionsUseCase(UseCase.None)

    suspend fun loadCategories(loadType: LoadType) = categoriesPager.loadPages(loadType)

    suspend fun searchPages(query: String) = SearchResultsLoader(this, query)()

    suspend fun fetchSearchResults(query: String, sourceId: String): Either<Failure, SearchResults> =
        searchUseCase.execute(
            FilteredSearch.Params(
                SearchFilter(true, null),
                query,
                SearchCategory.PAGES,
                MediaSource.City(sourceId)
            )
        )

    /** Pages, categories and connections load side by side; a failed part leaves its list empty. */
    private suspend fun loadInitialData() {
        processAction(PagesState.Loading)
        // supervisorScope keeps one failed request from cancelling the other two.
        supervisorScope {
            val pages = async { pagesPager.loadPage(LoadType.Refresh) }
            val categories = async { loadCategories(LoadType.Categories) }
            val connections = async { refreshPages() }
            // Connections are awaited first because the page items need the connected ids.
            // runCatching catches an exception from await, and getOrNull turns a Left into null,
            // so a failed part becomes an empty set or list.
            val connectedIds = runCatching { connections.await().getOrNull() }.getOrNull()
                ?.connectedPages?.map { it.id }?.toSet().orEmpty()
            // With connected ids {a} and loaded pages a and b, item a is shown as connected and b
            // is not.
            val pageItems = runCatching { pages.await().getOrNull() }.getOrNull()?.let { toPageItems(it, connectedIds) }.orEmpty()
            val categoryItems = runCatching { categories.await().getOrNull() }.getOrNull().orEmpty()
                .filterIsInstance<PageCategory>()
                .map { EventItemData(it) }
            // This is sent even when every part failed. That ends loading and shows empty lists.
            processAction(PagesState.InitialDataLoaded(connectedIds, categoryItems, pageItems))
        }
    }

    private suspend fun loadMore() {
        val result = pagesPager.loadPage(LoadType.Append)
        // Only a loaded page of Items extends the list. A failure or any other result leaves the
        // list as it is and reports nothing.
        if (result is Either.Right && result.value is ErrorItems.Items) {
            processAction(PagesState.MoreLoaded(toPageItems(result.value, state.connectedPages)))
        }
    }

    private suspend fun search(query: String) {
        // The running search is cancelled before anything else, so a blank query also stops a
        // search that has not finished.
        searchJob?.cancel()
        if (query.isBlank()) {
            resetSearch()
            return
        }
        // The query is recorded in state before the length check, so a short query still shows
        // while no search runs.
        processAction(PagesState.Searching(query))
        // A query shorter than two characters waits for more input.
        if (!state.hasSearchableQuery()) return
        searchJob = viewModelScope.launch(SearchErrorHandler(this)) { searchPages(query) }
    }

    /** Leaves search mode and shows the loaded pages and categories again. */
    private suspend fun resetSearch() {
        searchJob?.cancel()
        // The search fields are cleared first. The stored pages and categories are then sent again
        // as InitialDataLoaded, so the screen shows them again without a new load.
        transition(state) { it.copy(query = null, isSearching = false, searchResults = null) }
        processAction(
            PagesState.InitialDataLoaded(state.connectedPages, state.categories, state.pages.orEmpty())
        )
    }

    private suspend fun toggleConnection(pageId: String) {
        val connection = UserConnection(pageId, UserConnection.ConnectionType.PAGE)
        // Whether to connect or disconnect is decided from the local set, so a set that is out of
        // date sends the opposite request.
        val isConnected = state.connectedPages.contains(pageId)
        val result = if (isConnected) {
            disconnectFromUseCase(UserConnections.UserConnectionParams(connection))
        } else {
            connectWithUseCase(ConnectWithUseCase.Params(connection))
        }
        // A failure only shows the common error text, and the connected set stays unchanged.
        when (result) {
            is Either.Left -> processAction(ErrorMessage(TextHolder(R.string.common_error_text)))
            is Either.Right -> {
                // With {a, b} connected, toggling b gives {a}. The list rebuilt from it is the
                // search results while they exist, and the loaded pages otherwise.
                val connected = if (isConnected) state.connectedPages - pageId else state.connectedPages + pageId
                val shown = (state.searchResults ?: state.pages).orEmpty()
                    .map { it.copy(isConnected = connected.contains(it.entityId)) }
                processAction(PagesState.ConnectionStatusesUpdate(connected, shown))
            }
        }
    }

    /**
     * Items that are not PageV2 are dropped, and each remaining page is marked connected if its id
     * is in connectedIds.
     */
    private fun toPageItems(page: ErrorItems, connectedIds: Set<String>): List<VhuPageItem> =
        page.itemList.filterIsInstance<PageV2>().map { PageItemFactory.fromEntity(it, connectedIds.contains(it.id)) }

    /**
     * The factory holds the use cases, and each handle it is given supplies the entity_id of the
     * view model it creates.
     */
    class Factory(
        private val connectWithUseCase: ConnectWithUseCase,
        private val disconnectFromUseCase: UserConnections,
        private val getPagesUseCase: GetPagesUseCase,
        private val pageCategoriesUseCase: PagesPagination,
        private val pageConnectionsUseCase: PageConnectionsUseCase,
        private val searchUseCase: FilteredSearch,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): PagesViewModel =
            PagesViewModel(
                handle,
                connectWithUseCase,
                disconnectFromUseCase,
                getPagesUseCase,
                pageCategoriesUseCase,
                pageConnectionsUseCase,
                searchUseCase,
            )
    }
}
