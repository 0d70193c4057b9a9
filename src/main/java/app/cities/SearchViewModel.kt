/*
 * Runs a screen that lists pages for one of the user's cities and lets the user connect or
 * disconnect pages and search them. At start-up it loads the user's cities, picks one as the
 * filter, then either loads the first page or re-runs a query kept in the SavedStateHandle. User
 * actions from onUserAction start coroutines that call the use cases. Each outcome is turned into
 * a ConnectPagesAction and passed through handleAction, which changes `state` and then sends the
 * action on the event channel. `state` is the single source for the UI; `_uiState` mirrors it each
 * time it is published.
 */
package app.cities

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.CityConnectionsUseCase
import app.account.requests.ConnectWithUseCase
import app.account.requests.DisconnectFromUseCase
import app.account.requests.PageConnectionsUseCase
import onboarding.state.ConnectPagesUiState
import app.connections.ConnectPage
import app.connections.ConnectPagesAction
import app.connections.ConnectPagesUserAction
import app.connections.DisconnectPage
import app.connections.PageConnected
import app.connections.PageConnecting
import app.connections.PageConnectionFailed
import app.connections.PageDisconnected
import app.connections.PageDisconnecting
import app.connections.toLoadEvent
import app.feed.PageLinked
import app.feed.PageSelected
import app.either.Either
import app.either.getOrNull
import app.either.getOrThrow
import app.extensions.replaceIf
import app.failure.Failure
import app.feed3.SearchCategory
import app.feed3.FeedItem as SearchResultItem
import app.filter.PageFilter
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.errorHandler
import app.jobs.ViewStateController
import app.model.permission.ConnectedCities
import app.model.permission.UserConnection
import app.page.query.GetPagesUseCase
import app.pageitem.toPageItem
import app.pageitem.toSearchPageItem
import app.feed.LoadEvent
import app.pagination.PageResult
import app.network.error.PagedRequest
import app.pagination.Pagination
import app.search2.FilteredSearch
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class SearchViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val cityConnectionsUseCase: CityConnectionsUseCase,
    private val connectWithUseCase: ConnectWithUseCase,
    private val disconnectFromUseCase: DisconnectFromUseCase,
    private val pageConnectionsUseCase: PageConnectionsUseCase,
    private val pagesUseCase: GetPagesUseCase,
    private val searchUseCase: FilteredSearch
) : ActionViewModel(), ViewStateController<ConnectPagesUiState> {

    /**
     * City used to filter both page loading and search; null means no city filter. It is set once
     * in init, so loads started before init's coroutine sets it run unfiltered.
     */
    private var activeCityId: String? = null
    /**
     * The running search coroutine; a new search or a refresh cancels it so stale results cannot
     * be delivered.
     */
    private var searchJob: Job? = null

    /**
     * Current screen state; every handler reads and replaces it, and it is pushed to `_uiState`
     * when published.
     */
    override var state: ConnectPagesUiState = ConnectPagesUiState()

    private val _uiState = MutableStateFlow(state)
    val uiState: StateFlow<ConnectPagesUiState> = _uiState.asStateFlow()

    /**
     * A Channel() with no capacity argument is a rendezvous channel, so each send suspends until a
     * collector of `events` receives it. With receiveAsFlow each action goes to only one
     * collector.
     */
    private val eventChannel = Channel<ConnectPagesAction>()
    val events: Flow<ConnectPagesAction> = eventChannel.receiveAsFlow()

    /** The actions as the screen's list events. */
    val eventsFlow: Flow<LoadEvent> = events.mapNotNull { it.toLoadEvent() }

    /** The current state, as the screen reads it for its continue button. */
    fun getState5(): ConnectPagesUiState = state

    /**
     * Starts without a city filter; init replaces it once the city is known, and loadPages
     * rebuilds it on each call.
     */
    private var pagesRequest = PagedRequest(pagesUseCase, GetPagesUseCase.Params(pagination = Pagination.Page()))

    /**
     * Attached only to the search job: a thrown search is logged and the searching flag is cleared
     * instead of staying set.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.d("Search failed: $throwable")
        setStateAndPublish(state) { it.copy(searching = false) }
    }

    init {
        // Loading is set before the coroutine starts, so the first published state already shows
        // loading.
        setStateAndPublish(state) { it.copy(loading = true) }

        viewModelScope.launch {
            // The deferred is awaited at once. A Left result is logged and becomes null, and so
            // does an exception thrown on await, so start-up continues with no cities.
            val cityConnectionsDeferred = async { cityConnectionsUseCase.run(UseCase.None) }
            val cityConnections = try {
                val result = cityConnectionsDeferred.await()
                if (result is Either.Left) {
                    Timber.d("Optional deferred value of type: ${ConnectedCities::class.simpleName} yielded a failure")
                    Timber.d(result.value.toString())
                }
                result.getOrNull()
            } catch (e: Exception) {
                Timber.d("Failed to await optional deferred value of type: ${ConnectedCities::class.simpleName}")
                e.printStackTrace()
                null
            }

            // Prefer the current city, otherwise fall back to the first one.
            val cities = cityConnections?.cities ?: emptyList()
            // Example: cities [A, B(isCurrent)] gives B; [A, B] with none current gives A; an
            // empty list gives null and no city filter.
            activeCityId = cities.firstOrNull { it.isCurrent }?.id ?: cities.firstOrNull()?.id
            activeCityId?.let { cityId ->
                pagesRequest = PagedRequest(
                    pagesUseCase,
                    GetPagesUseCase.Params(pagination = Pagination.Page(), filter = PageFilter.City(cityId))
                )
            }

            // "query" is written by publishState, so a recreated ViewModel repeats the last search
            // instead of loading the plain list.
            val query = savedStateHandle.get<String>("query")
            if (query == null) {
                loadPages(LoadEvent.Refresh)
            } else {
                search(query)
            }
        }
    }

    /**
     * Applies `update` to the given state, stores it in `state` and mirrors it to `_uiState`, but
     * does not save the query the way publishState does.
     */
    private fun setStateAndPublish(
        state: ConnectPagesUiState,
        update: (ConnectPagesUiState) -> ConnectPagesUiState
    ) {
        this.state = update(state)
        _uiState.update { this.state }
    }

    /**
     * Besides mirroring, this saves the current query in the handle so init can restore the
     * search.
     */
    override fun publishState() {
        _uiState.update { state }
        savedStateHandle["query"] = state.query
    }

    override fun onFailure(failure: Failure) {
    }

    /**
     * Every action except Refresh gets its own coroutine in viewModelScope, so several connects,
     * loads or searches can run at the same time. Refresh launches its own coroutine inside
     * refresh.
     */
    fun onUserAction(userAction: ConnectPagesUserAction) {
        when (userAction) {
            is ConnectPage -> viewModelScope.launch { connect(userAction) }
            is DisconnectPage -> viewModelScope.launch { disconnect(userAction) }
            is ConnectPagesUserAction.LoadMore -> viewModelScope.launch { loadNextPage() }
            is ConnectPagesUserAction.Search -> viewModelScope.launch { search(userAction.query) }
            is ConnectPagesUserAction.Refresh -> refresh()
            is PageSelected -> viewModelScope.launch { handleAction(ConnectPagesAction.OpenPage(userAction.pageId)) }
            is PageLinked -> viewModelScope.launch {
                // Toggles: a page id in the connected set is disconnected. A missing id, or a null
                // set, leads to a connect.
                if (state.connectedPageIds?.contains(userAction.pageId) == true) disconnect(DisconnectPage(userAction.pageId))
                else connect(ConnectPage(userAction.pageId))
            }
        }
    }

    /**
     * Applies each action's change to `state` first and then sends the action, so a collector
     * always sees the state that already matches the event. Because the channel is rendezvous,
     * callers stay suspended until the action is collected.
     */
    suspend fun handleAction(action: ConnectPagesAction) {
        when (action) {
            is PageConnectionFailed -> state.pages.replaceIf({ it.copy(loading = false) }, { it.id == action.pageId })
            is PageConnected -> updateState(state) {
                it.copy(
                    pages = markConnected(action.pageId),
                    connectedPageIds = state.connectedPageIds?.plus(action.pageId) ?: setOf(action.pageId)
                )
            }
            is PageConnecting -> state.pages.replaceIf({ it.copy(loading = true) }, { it.id == action.pageId })
            is PageDisconnected -> updateState(state) {
                it.copy(
                    pages = markDisconnected(action.pageId),
                    connectedPageIds = state.connectedPageIds?.minus(action.pageId) ?: emptySet()
                )
            }
            is PageDisconnecting -> state.pages.replaceIf({ it.copy(loading = true) }, { it.id == action.pageId })
            is ConnectPagesAction.PagesLoaded -> updateState(state) {
                it.copy(
                    loading = false,
                    searching = false,
                    pages = action.pages,
                    connectedPageIds = action.connectedPageIds
                )
            }
            is ConnectPagesAction.NextPageLoaded -> updateState(state) {
                it.copy(pages = it.pages + action.pages)
            }
            is ConnectPagesAction.SearchStarted -> updateState(state) {
                it.copy(searching = action.searching, query = action.query)
            }
            is ConnectPagesAction.SearchResultsLoaded -> updateState(state) {
                it.copy(searching = false, searchResults = action.results)
            }
        }
        eventChannel.send(action)
    }

    /**
     * Only `pages` is updated; entries in `searchResults` keep their old connected flag.
     */
    private fun markConnected(pageId: String) =
        state.pages.map { if (it.id == pageId) it.copy(connected = true) else it }

    private fun markDisconnected(pageId: String) =
        state.pages.map { if (it.id == pageId) it.copy(connected = false) else it }

    /**
     * Reports PageConnecting before the request, then one of PageConnected or
     * PageConnectionFailed.
     */
    private suspend fun connect(action: ConnectPage) = coroutineScope {
        handleAction(PageConnecting(action.pageId))
        val result = connectWith(action.pageId)
        if (result is Either.Right) {
            // Search results take priority whenever they are non-null, even if empty. Example:
            // with searchResults = [] a successful connect still finds no page and is reported as
            // failed.
            val pages = state.searchResults ?: state.pages
            if (pages.firstOrNull { it.id == action.pageId } == null) {
                handleAction(PageConnectionFailed(action.pageId))
                return@coroutineScope
            }
            handleAction(PageConnected(action.pageId))
        }
        if (result is Either.Left) {
            handleAction(PageConnectionFailed(action.pageId))
        }
    }

    private suspend fun connectWith(pageId: String) =
        connectWithUseCase.run(ConnectWithUseCase.Params(UserConnection(pageId, UserConnection.ConnectionType.PAGE)))

    /**
     * Reports PageDisconnecting, then PageDisconnected on success. A failure uses the same
     * PageConnectionFailed action as connect. Returns the use case result.
     */
    private suspend fun disconnect(action: DisconnectPage) = coroutineScope {
        handleAction(PageDisconnecting(action.pageId))
        val result = disconnectFrom(action.pageId)
        if (result is Either.Right) {
            handleAction(PageDisconnected(action.pageId))
        }
        if (result is Either.Left) {
            handleAction(PageConnectionFailed(action.pageId))
        }
        result
    }

    private suspend fun disconnectFrom(pageId: String) =
        disconnectFromUseCase.run(DisconnectFromUseCase.Params(UserConnection(pageId, UserConnection.ConnectionType.PAGE)))

    private suspend fun loadConnectedPages() = pageConnectionsUseCase.run(UseCase.None)

    private suspend fun loadPage(event: LoadEvent) = pagesRequest.load(event)

    /**
     * supervisorScope keeps a failure in the launched child from cancelling the caller; the child
     * carries `errorHandler`.
     */
    private suspend fun loadPages(event: LoadEvent) = supervisorScope {
        launch(errorHandler) {
            // Rebuilding the request restarts paging from a new Pagination.Page() with the current
            // city filter, so a refresh never continues an older cursor.
            pagesRequest = PagedRequest(
                pagesUseCase,
                GetPagesUseCase.Params(
                    pagination = Pagination.Page(),
                    filter = activeCityId?.let { PageFilter.City(it) }
                )
            )
            // Each async is awaited at once, so connected pages load first and the page second.
            // getOrThrow throws on a Left, ending the child before PagesLoaded is handled.
            val connectedPages = async { loadConnectedPages().getOrThrow() }.await()
            val result = async { loadPage(event).getOrThrow() }.await()
            // Empty and End both give an empty list, which PagesLoaded then uses to replace the
            // shown pages.
            val pages = when (result) {
                is PageResult.Empty -> emptyList()
                is PageResult.End -> emptyList()
                is PageResult.Loaded -> result.items.map { it.toPageItem(connectedPages.isConnected(it.id)) }
            }
            // Built from every connected page the use case returns, not only those on the loaded
            // page.
            val connectedPageIds = connectedPages.pages.map { it.id }.toSet()
            handleAction(ConnectPagesAction.PagesLoaded(pages, connectedPageIds))
        }
    }

    /**
     * Continues the current pagesRequest. A Left, Empty or End result changes nothing, and the
     * result is returned to the caller.
     */
    private suspend fun loadNextPage() = coroutineScope {
        val result = loadPage(LoadEvent.NextPage)
        if (result is Either.Right) {
            when (val pageResult = result.value) {
                is PageResult.Empty, is PageResult.End -> Unit
                is PageResult.Loaded -> {
                    // Connected flags come from the stored connected set; a null set marks every
                    // page as not connected.
                    val pages = pageResult.items.map { page ->
                        page.toPageItem(state.connectedPageIds?.contains(page.id) == true)
                    }
                    handleAction(ConnectPagesAction.NextPageLoaded(pages))
                }
            }
        }
        result
    }

    /**
     * Cancels any running search first, so its results cannot land after the reloaded list.
     */
    private fun refresh() {
        searchJob?.cancel()
        viewModelScope.launch {
            loadPages(LoadEvent.Refresh)
        }
    }

    /**
     * Always searches the PAGES category, limited to the active city when one is set.
     */
    private suspend fun searchPages(query: String) =
        searchUseCase.run(
            FilteredSearch.Params(
                query = query,
                category = SearchCategory.PAGES,
                filter = activeCityId?.let { PageFilter.City(it) }
            )
        )

    private suspend fun search(query: String) {
        // The previous job is cancelled before SearchStarted is handled, so it cannot write
        // results while the new query waits on the send. Only the latest query's job can deliver
        // results.
        searchJob?.cancel()
        // This suspends until the SearchStarted event is collected; only then is the new job
        // started.
        handleAction(ConnectPagesAction.SearchStarted(query, true))
        // Launched in viewModelScope, not in the caller's scope, so search returns as soon as the
        // job starts and only searchJob can cancel it.
        searchJob = viewModelScope.launch(exceptionHandler) {
            // On a Left the searching flag is cleared and earlier searchResults stay as they were.
            val results = searchPages(query).getOrNull() ?: run {
                setStateAndPublish(state) { it.copy(searching = false) }
                return@launch
            }
            // Non-page results are dropped; each page's connected flag comes from the stored
            // connected set.
            val pages = results.items.mapNotNull { item ->
                if (item !is SearchResultItem.Page) {
                    null
                } else {
                    item.toSearchPageItem(state.connectedPageIds?.contains(item.id) == true)
                }
            }
            handleAction(ConnectPagesAction.SearchResultsLoaded(pages))
        }
    }

    /**
     * Holds the use cases and builds a SearchViewModel around whichever SavedStateHandle it is
     * given.
     */
    class SearchViewModelFactory(
        private val cityConnectionsUseCase: CityConnectionsUseCase,
        private val connectWithUseCase: ConnectWithUseCase,
        private val disconnectFromUseCase: DisconnectFromUseCase,
        private val pageConnectionsUseCase: PageConnectionsUseCase,
        private val pagesUseCase: GetPagesUseCase,
        private val searchUseCase: FilteredSearch
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle): SearchViewModel =
            SearchViewModel(
                handle,
                cityConnectionsUseCase,
                connectWithUseCase,
                disconnectFromUseCase,
                pageConnectionsUseCase,
                pagesUseCase,
                searchUseCase
            )
    }
}
