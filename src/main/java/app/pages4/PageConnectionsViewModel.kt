/*
 * Drives a screen that lists one category's pages for an entity and lets the user connect to or
 * disconnect from each page, with a search mode. User actions arrive at onUserAction, and each one
 * runs in its own viewModelScope coroutine. That coroutine calls a use case and turns the result
 * into a PageConnectionsEvent. Every event passes through reduce, which builds the next
 * CategoryFilteredPagesUiState by copying fields and then sends the event on a channel exposed as
 * events. The state flow changes only when reset runs, and reset also saves the query so init can
 * resume a search after the ViewModel is recreated.
 */
package app.pages4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.pages.request.CityQuery
import app.model.permission.UserConnection
import app.account.requests.ConnectWithUseCase
import app.account.requests.PageConnectionsUseCase
import app.account.requests.UserConnections
import app.either.Either
import app.extensions.awaitRequiredActions
import app.extensions.listOfNullable
import app.extensions.plusOrReplace
import app.extensions.replaceIf
import app.extensions.setOfNullable
import app.failure.Failure
import app.pages2.CategoryFilter
import app.injection2.ViewModelFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import pageconnections.ConnectAction
import pageconnections.ConnectFailed
import pageconnections.ConnectRequested
import pageconnections.Connected
import pageconnections.DisconnectAction
import pageconnections.DisconnectRequested
import pageconnections.Disconnected
import pageconnections.PageConnectionsEvent
import pageconnections.PageConnectionsUserAction
import pageitem.toPageItem
import app.page.query.GetPagesUseCase
import app.page.query.PagesPagination
import app.pagination.Pagination
import app.errorfilter.LoadType
import app.pages4.PagesPager as Pager
import paging.PagingResult
import app.search2.FilteredSearch
import app.feed3.SearchCategory
import app.feed3.SearchFilter
import app.config.MediaSource
import app.imaging.UseCase
import app.jobs.ActionViewModel
import app.jobs.ViewStateController

/**
 * All dependencies arrive through the constructor so Factory can build the ViewModel from a
 * SavedStateHandle. The connect, disconnect, search and paging calls return results that are
 * checked as Either.
 */
class PageConnectionsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val connectWithUseCase: ConnectWithUseCase,
    private val disconnectFromUseCase: UserConnections,
    private val getCityByIdUseCase: CityQuery,
    private val getPagesUseCase: GetPagesUseCase,
    private val pageCategoriesUseCase: PagesPagination,
    private val pageConnectionsUseCase: PageConnectionsUseCase,
    private val searchUseCase: FilteredSearch,
) : ActionViewModel(), ViewStateController<CategoryFilteredPagesUiState> {

    /**
     * Holds the running search coroutine. updateQuery cancels it before starting a new one, so
     * results of an older query cannot overwrite a newer one, and reloadData cancels it when the
     * search is reset.
     */
    private var categoryJob: Job? = null

    /**
     * The latest UI state. reduce hands it to transition with a copy function for each event, and
     * several of those functions also read it directly through this.state.
     */
    override var state: CategoryFilteredPagesUiState = CategoryFilteredPagesUiState()

    /**
     * Only reset pushes into this flow, so collectors of stateFlow see a new value when reset
     * runs, not on every reduce.
     */
    private val _stateFlow = MutableStateFlow(state)
    val stateFlow: StateFlow<CategoryFilteredPagesUiState> = _stateFlow.asStateFlow()

    /**
     * Built with default capacity, which makes it a rendezvous channel. send in reduce suspends
     * until a collector of events takes the event, and receiveAsFlow hands each event to only one
     * collector.
     */
    private val eventChannel = Channel<PageConnectionsEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Both ids are required arguments, and a missing key throws IllegalArgumentException while the
     * ViewModel is being built. categoryId feeds both the pager filter and searchPages.
     */
    private val entityId: String = savedStateHandle.get<String>("entity_id") ?: throw IllegalArgumentException()
    private val categoryId: String = savedStateHandle.get<String>("category_id") ?: throw IllegalArgumentException()

    /**
     * Pages through the entity's pages, limited to categoryId and without category details.
     * loadPages passes only a LoadType, so refresh and append share these params.
     */
    private val pager = Pager(
        getPagesUseCase,
        GetPagesUseCase.Params(
            pagination = Pagination.Append(),
            filter = CategoryFilter(setOfNullable(categoryId), true),
            showCategory = false,
            source = MediaSource.Entity(savedStateHandle.get<String>("entity_id") ?: ""),
        )
    )

    /**
     * Forwards failures to the inherited exceptionHandler, and it is installed only on the search
     * job in updateQuery.
     */
    private val searchExceptionHandler = CoroutineExceptionHandler { context, throwable ->
        exceptionHandler.handleException(context, throwable)
    }

    init {
        viewModelScope.launch {
            // A query saved by reset survives recreation. If one is present, the screen restarts
            // in search mode and skips syncPages, so pages stays null until reloadData runs the
            // full sync.
            val query = savedStateHandle.get<String>("query")
            if (query != null) updateQuery(query) else syncPages(entityId)
        }
    }

    /**
     * Each action runs in its own coroutine under exceptionHandler, so a slow call does not hold
     * up later actions, and completion order need not match arrival order.
     */
    fun onUserAction(userAction: PageConnectionsUserAction) {
        when (userAction) {
            is PageConnectionsUserAction.LoadMoreAction -> viewModelScope.launch(exceptionHandler) {
                loadMore()
            }
            is PageConnectionsUserAction.ConnectionsChanged -> viewModelScope.launch(exceptionHandler) {
                handleConnectionsChanged(userAction)
            }
            is PageConnectionsUserAction.ResetSearchAction -> viewModelScope.launch(exceptionHandler) { reloadData() }
            is PageConnectionsUserAction.SearchAction -> viewModelScope.launch(exceptionHandler) {
                updateQuery(userAction.query)
            }
            is ConnectAction -> viewModelScope.launch(exceptionHandler) { connectToPage(userAction) }
            is DisconnectAction -> viewModelScope.launch(exceptionHandler) { disconnectFromPage(userAction) }
        }
    }

    /** The list screen's actions, mapped onto the ones above; the search mode only changes the field. */
    fun onUserAction(action: app.feed.FeedAction5) {
        when (action) {
            is app.feed.FeedAction5.LoadMoreAction -> onUserAction(PageConnectionsUserAction.LoadMoreAction)
            is app.feed.FeedAction5.SearchAction -> onUserAction(PageConnectionsUserAction.SearchAction(action.query))
            is app.feed.FeedAction5.ResetSearchAction -> onUserAction(PageConnectionsUserAction.ResetSearchAction)
            is app.feed.FeedAction5.SearchMode -> Unit
        }
    }

    /** The state as the screen reads it. */
    val currentState: CategoryFilteredPagesUiState
        get() = state

    /**
     * Each event yields a copied state, and the event is sent on eventChannel only afterwards.
     * Connected and Disconnected add or remove pageId in connectedPages and set isConnected on
     * matching items in both pages and searchResults. ConnectRequested and DisconnectRequested set
     * isDoingApiCall on those items. ConnectFailed clears isDoingApiCall and leaves isConnected as
     * it was.
     */
    suspend fun reduce(event: PageConnectionsEvent) {
        when (event) {
            is PageConnectionsEvent.InitialDataLoaded -> transition(state) {
                it.copy(
                    connectedPages = event.connectedPageIds,
                    isLoading = false,
                    pages = event.pages,
                    query = null,
                    isSearching = false,
                )
            }
            is PageConnectionsEvent.InitialDataLoading -> transition(state) { it.copy(isLoading = true) }
            is PageConnectionsEvent.MorePagesLoaded -> transition(state) {
                // Merges the appended pages into the current list through plusOrReplace instead of
                // replacing the list.
                it.copy(pages = it.pages.plusOrReplace(event.pages))
            }
            is PageConnectionsEvent.ConnectionStatusesUpdated -> transition(state) {
                // Re-derives isConnected for every loaded and searched item from the new set. For
                // example, with the set {a}, item a becomes connected and item b becomes
                // unconnected even if b was connected before. Null lists stay null.
                it.copy(
                    connectedPages = event.connectedPageIds,
                    pages = this.state.pages?.map { item ->
                        item.copy(isConnected = event.connectedPageIds.contains(item.entityId))
                    },
                    searchResults = this.state.searchResults?.map { item ->
                        item.copy(isConnected = event.connectedPageIds.contains(item.entityId))
                    },
                )
            }
            is PageConnectionsEvent.Searching -> transition(state) {
                // Records the query and marks the search as running before the request starts.
                it.copy(query = event.query, isSearching = true)
            }
            is PageConnectionsEvent.SearchResultsLoaded -> transition(state) {
                it.copy(isSearching = false, searchResults = event.results)
            }
            is Connected -> transition(state) { state ->
                state.copy(
                    connectedPages = state.connectedPages + event.pageId,
                    pages = this.state.pages?.replaceIf({ item ->
                        item.copy(isConnected = true, isDoingApiCall = false)
                    }) { item -> item.entityId == event.pageId },
                    searchResults = this.state.searchResults?.replaceIf({ item ->
                        item.copy(isConnected = true, isDoingApiCall = false)
                    }) { item -> item.entityId == event.pageId },
                )
            }
            is ConnectRequested -> transition(state) { state ->
                state.copy(
                    pages = this.state.pages?.replaceIf({ item ->
                        item.copy(isDoingApiCall = true)
                    }) { item -> item.entityId == event.pageId },
                    searchResults = this.state.searchResults?.replaceIf({ item ->
                        item.copy(isDoingApiCall = true)
                    }) { item -> item.entityId == event.pageId },
                )
            }
            is ConnectFailed -> transition(state) { state ->
                state.copy(
                    pages = this.state.pages?.replaceIf({ item ->
                        item.copy(isDoingApiCall = false)
                    }) { item -> item.entityId == event.pageId },
                    searchResults = this.state.searchResults?.replaceIf({ item ->
                        item.copy(isDoingApiCall = false)
                    }) { item -> item.entityId == event.pageId },
                )
            }
            is Disconnected -> transition(state) { state ->
                state.copy(
                    connectedPages = state.connectedPages - event.pageId,
                    pages = this.state.pages?.replaceIf({ item ->
                        item.copy(isConnected = false, isDoingApiCall = false)
                    }) { item -> item.entityId == event.pageId },
                    searchResults = this.state.searchResults?.replaceIf({ item ->
                        item.copy(isConnected = false, isDoingApiCall = false)
                    }) { item -> item.entityId == event.pageId },
                )
            }
            is DisconnectRequested -> transition(state) { state ->
                state.copy(
                    pages = this.state.pages?.replaceIf({ item ->
                        item.copy(isDoingApiCall = true)
                    }) { item -> item.entityId == event.pageId },
                    searchResults = this.state.searchResults?.replaceIf({ item ->
                        item.copy(isDoingApiCall = true)
                    }) { item -> item.entityId == event.pageId },
                )
            }
        }
        // Because the channel is rendezvous, reduce returns only after a collector has received
        // the event.
        eventChannel.send(event)
    }

    private suspend fun reloadData() {
        // Cancels any pending search first so its results cannot land after the reset.
        categoryJob?.cancel()
        val pages = state.pages
        // If pages never loaded, for example when the screen started from a saved query, runs the
        // full sync. Otherwise it reuses the loaded pages and connected ids, and InitialDataLoaded
        // then clears query and isSearching.
        if (pages == null) syncPages(entityId)
        else reduce(PageConnectionsEvent.InitialDataLoaded(state.connectedPages, pages))
    }

    // Publishes the current state and stores the query in the saved state
    override fun reset() {
        // Copies the current state into the flow and stores the query for init. A null query is
        // stored as well, which makes the next init run syncPages.
        _stateFlow.update { state }
        savedStateHandle["query"] = state.query
    }

    /**
     * Failures reported here are ignored.
     */
    override fun onFailure(failure: Failure) = Unit

    private suspend fun updateQuery(query: String) {
        reduce(PageConnectionsEvent.Searching(query))
        categoryJob?.cancel()
        // Runs the search as a separate job so that updateQuery returns at once.
        categoryJob = viewModelScope.launch(searchExceptionHandler) {
            val result = searchPages(query, entityId)
            // Only a Right result emits an event. On Left, query and isSearching keep the values
            // set by Searching. Each result's connected flag is read from connectedPages when the
            // results arrive, and isInCity is false.
            if (result is Either.Right) {
                reduce(
                    PageConnectionsEvent.SearchResultsLoaded(
                        result.value.map { page ->
                            page.toPageItem(state.connectedPages.contains(page.pageId), false)
                        }
                    )
                )
            }
        }
    }

    /**
     * Marks the item busy and calls the connect use case. It then emits Connected on Right or
     * ConnectFailed on Left, which clears the busy flag either way, and returns the Either.
     */
    private suspend fun connectToPage(action: ConnectAction) = coroutineScope {
        reduce(ConnectRequested(action.pageId))
        val result = connectWith(action.pageId)
        if (result is Either.Right) {
            reduce(Connected(action.pageId))
        }
        if (result is Either.Left) {
            reduce(ConnectFailed(action.pageId))
        }
        result
    }

    /**
     * Mirrors connectToPage. A failed disconnect also emits ConnectFailed, which only clears the
     * busy flag, so the item stays connected in the state.
     */
    private suspend fun disconnectFromPage(action: DisconnectAction) = coroutineScope {
        reduce(DisconnectRequested(action.pageId))
        val result = disconnectFrom(action.pageId)
        if (result is Either.Right) {
            reduce(Disconnected(action.pageId))
        }
        if (result is Either.Left) {
            reduce(ConnectFailed(action.pageId))
        }
        result
    }

    private suspend fun handleConnectionsChanged(action: PageConnectionsUserAction.ConnectionsChanged) {
        coroutineScope {
            // Replaces connectedPages wholesale with ids supplied from outside the screen, then
            // re-flags items.
            reduce(PageConnectionsEvent.ConnectionStatusesUpdated(action.connectedPageIds))
        }
    }

    private suspend fun syncPages(id: String) {
        // supervisorScope stops a failing async from cancelling its siblings. The failure is
        // rethrown at its await and caught below.
        supervisorScope {
            reduce(PageConnectionsEvent.InitialDataLoading)
            // The pages, connections and city requests run concurrently.
            val pagesDeferred = async { loadPages(LoadType.Refresh) }
            val connectionsDeferred = async { loadConnections() }
            val cityDeferred = async { getCity(id) }
            try {
                val pagingResult = pagesDeferred.awaitRequiredActions()
                val connections = connectionsDeferred.awaitRequiredActions()
                val city = cityDeferred.awaitRequiredActions()
                // Worked example: with pages a and b, a connection to a, and a city containing b,
                // item a is connected and not in the city, while b is not connected and is in the
                // city.
                val pages = pagingResult.items.map { page ->
                    val isInCity = city.containsPage(page.id)
                    page.toPageItem(connections.isConnectedTo(page.id), isInCity)
                }
                // connectedPages takes every connection id, including ids of pages not on this
                // list.
                reduce(
                    PageConnectionsEvent.InitialDataLoaded(
                        connections.pageConnections.map { it.id }.toSet(),
                        pages
                    )
                )
            } catch (e: Exception) {
                // Any failed part leaves the screen with empty data
                reduce(PageConnectionsEvent.InitialDataLoaded(emptySet(), emptyList()))
            }
        }
    }

    private suspend fun loadMore() {
        // Asks the pager for the next page with Append. A Left result is ignored.
        val result = loadPages(LoadType.Append)
        if (result is Either.Right) {
            // Loading and EndReached add nothing to the list.
            when (val pagingResult = result.value) {
                is PagingResult.Loading, is PagingResult.EndReached -> Unit
                is PagingResult.Success -> {
                    // Appended items always get isInCity false, because only syncPages computes
                    // it.
                    val pages = pagingResult.newItems.map { page ->
                        page.toPageItem(state.connectedPages.contains(page.pageId), false)
                    }
                    reduce(PageConnectionsEvent.MorePagesLoaded(pages))
                }
            }
        }
    }

    /**
     * The connections use case takes no parameters, which is why it is called with UseCase.None.
     */
    private suspend fun loadConnections() = pageConnectionsUseCase(UseCase.None)

    private suspend fun loadPages(loadType: LoadType) = pager.load(loadType)

    /**
     * Both connect and disconnect wrap the id as a PAGE-type UserConnection.
     */
    private suspend fun connectWith(id: String) =
        connectWithUseCase(
            ConnectWithUseCase.ResolveUserParams(UserConnection(id, UserConnection.ConnectionType.PAGE))
        )

    private suspend fun disconnectFrom(id: String) =
        disconnectFromUseCase(
            UserConnections.UserConnectionParams(UserConnection(id, UserConnection.ConnectionType.PAGE))
        )

    /**
     * Looks up the city for the entity id that syncPages passes in, and its result decides each
     * page's isInCity flag.
     */
    private suspend fun getCity(id: String) = getCityByIdUseCase(CityQuery.CityParams(id))

    /**
     * Searches pages within the entity's source, filtered to categoryId through listOfNullable.
     */
    private suspend fun searchPages(query: String, sourceId: String) =
        searchUseCase(
            FilteredSearch.Params(
                SearchFilter(true, listOfNullable(categoryId)),
                query,
                SearchCategory.PAGES,
                MediaSource.Entity(sourceId)
            )
        )

    /**
     * Holds the dependencies and builds one ViewModel for each SavedStateHandle, passing them in
     * constructor order.
     */
    class Factory(
        private val connectWithUseCase: ConnectWithUseCase,
        private val disconnectFromUseCase: UserConnections,
        private val getCityByIdUseCase: CityQuery,
        private val getPagesUseCase: GetPagesUseCase,
        private val pageCategoriesUseCase: PagesPagination,
        private val pageConnectionsUseCase: PageConnectionsUseCase,
        private val searchUseCase: FilteredSearch
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): PageConnectionsViewModel =
            PageConnectionsViewModel(
                handle,
                connectWithUseCase,
                disconnectFromUseCase,
                getCityByIdUseCase,
                getPagesUseCase,
                pageCategoriesUseCase,
                pageConnectionsUseCase,
                searchUseCase
            )
    }
}
