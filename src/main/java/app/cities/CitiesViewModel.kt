/*
 * Runs a city list screen where the user browses paged public cities, searches them, and connects
 * to or disconnects from cities. Everything reads and writes one `state` value; `updateState`
 * stores it and publishes it on `viewState`. `dispatch` updates that state and then sends the
 * event to `effects`, which `events` translates for the list. At start it either reruns a saved
 * search or loads the user's connections and then the first page. Browsing and loading more share
 * one pager, and only one search job runs at a time.
 */
package app.cities

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.CityConnectionsUseCase
import app.account.requests.ConnectWithUseCase
import app.account.requests.DisconnectFromUseCase
import app.account.requests.SetPrimaryCityUseCase
import app.cities.base.CityConnected
import app.cities.base.CityDisconnected
import app.cities.base.ConnectCitiesEvent
import app.cities.base.ConnectRequested
import app.cities.base.ConnectStarted
import app.cities.base.ConnectionFailed
import app.cities.base.DisconnectRequested
import app.cities.base.DisconnectStarted
import app.cities.base.UserAction
import app.cities.domain.CitiesUseCase
import app.cities.domain.SearchCitiesUseCase
import app.citydetail.VHUCityItem as CityItem
import app.citydetail.CityItemFactory
import app.config.Privacy
import app.either.Either
import app.either.getOrThrow
import app.errorfilter.ErrorItems as LoadResult
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.either.orThrow
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.model.permission.UserConnection
import onboarding.state.ConnectCitiesUiState
import app.pagination.Pagination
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
import app.feed.CityAnimated
import app.feed.CityFlagToggled
import app.feed.CityFlaggedUpdated
import app.feed.CityListUpdated
import app.feed.CityRefreshed
import app.feed.FeedAction
import app.feed.FeedEvent
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class CitiesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val citiesUseCase: CitiesUseCase,
    private val cityConnectionsUseCase: CityConnectionsUseCase,
    private val connectWithUseCase: ConnectWithUseCase,
    private val disconnectFromUseCase: DisconnectFromUseCase,
    private val searchCitiesUseCase: SearchCitiesUseCase,
    private val setPrimaryCityUseCase: SetPrimaryCityUseCase
) : ActionViewModel(), ViewStateController<ConnectCitiesUiState> {

    /**
     * Holds the running search so that a new search or a clear can cancel it before it writes its
     * results.
     */
    private var searchJob: Job? = null

    // State
    override var state: ConnectCitiesUiState = ConnectCitiesUiState()
    /**
     * Seeded with the initial state. After that it changes only through `updateState` and `reset`.
     */
    private val _viewState = MutableStateFlow(state)
    val viewState: StateFlow<ConnectCitiesUiState> = _viewState.asStateFlow()

    // Effects
    private val eventChannel = Channel<ConnectCitiesEvent>()
    /**
     * The channel has no buffer, so `dispatch` suspends until a collector takes each event.
     * Because `receiveAsFlow` delivers each event once, collecting both `effects` and `events`
     * splits the events between them.
     */
    val effects: Flow<ConnectCitiesEvent> = eventChannel.receiveAsFlow()

    /**
     * Shared by `observeCities` and `loadMoreCities`, so both move the same page cursor forward
     * with `LoadType.Next`.
     */
    private val connectionsLoader =
        Pager(
            citiesUseCase,
            CitiesUseCase.Params(
                page = Pagination.Append()
            )
        )

    // Resets the loading flags when a search fails
    private val searchErrorHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e("Search failed: $throwable")
        // Only the loading flags are reset. `query` and any earlier `searchResults` stay as they
        // were.
        updateState(state) { it.copy(loading = false, searching = false) }
    }

    init {
        // `loading` is set before either branch starts, so the screen shows progress until the
        // first result arrives.
        updateState(state) { it.copy(loading = true) }
        // `launch` returns a non-null Job, so the `run` branch runs only when no query was saved.
        // After a restored search, `allCities` stays empty and `connectedCities` keeps its initial
        // value until `clearSearch` loads them.
        savedStateHandle.get<String>(KEY_QUERY)?.let { query ->
            viewModelScope.launch {
                performSearch(query)
            }
        } ?: run {
            viewModelScope.launch {
                observeCities()
            }
        }
    }

    /**
     * Only allCities is re-marked, and searchResults keeps its items as they are.
     */
    private fun markConnectedCities(entityId: String): List<CityItem> = state.allCities.map { item ->
        if (item.entityId == entityId) item.copy(isConnected = true) else item
    }

    /**
     * Mirrors `markConnectedCities`. It reads `state` at call time, not the reducer's argument.
     */
    private fun markDisconnectedCities(entityId: String): List<CityItem> = state.allCities.map { item ->
        if (item.entityId == entityId) item.copy(isConnected = false) else item
    }

    // Effect
    private suspend fun connectCity(connectRequested: ConnectRequested) = supervisorScope {
        dispatch(ConnectStarted(connectRequested.cityId))
        // The city id is sent as a CITY-type connection. The result is an `Either`, which is
        // checked below.
        val result = connectWith(connectRequested.cityId)
        if (result is Either.Right) {
            // The connected city has to be one of the shown ones
            val city = (state.searchResults ?: state.allCities)
                .firstOrNull { it.entityId == connectRequested.cityId }
            // Even when the connect returned Right, a city missing from the shown list ends as
            // `ConnectionFailed` and no primary city is set.
            if (city == null) {
                dispatch(ConnectionFailed(connectRequested.cityId))
                return@supervisorScope
            }
            // Only a city now connected becomes the primary one. This runs as a child of the
            // supervisorScope, so its failure does not fail the connect; connectCity still waits
            // for it before returning.
            launch(actionExceptionHandler) {
                setPrimaryCityUseCase(SetPrimaryCityUseCase.Params.ByCityId(connectRequested.cityId))
            }
            // Emitted while the primary-city child may still be running. The reducer marks the
            // city only in `allCities`.
            dispatch(CityConnected(connectRequested.cityId))
        }
        if (result is Either.Left) {
            // In `events`, this becomes `CityListUpdated` with the `allCities` entries for that
            // id.
            dispatch(ConnectionFailed(connectRequested.cityId))
        }
    }

    private suspend fun connectWith(cityId: String) =
        connectWithUseCase(ConnectWithUseCase.Params(UserConnection(cityId, UserConnection.ConnectionType.CITY)))

    // Effect
    private suspend fun disconnectCity(disconnectRequested: DisconnectRequested) = coroutineScope {
        dispatch(DisconnectStarted(disconnectRequested.cityId))
        val result = disconnectFrom(disconnectRequested.cityId)
        if (result is Either.Right) {
            dispatch(CityDisconnected(disconnectRequested.cityId))
        }
        if (result is Either.Left) {
            // A failed disconnect reuses `ConnectionFailed`, so the screen cannot tell a failed
            // disconnect from a failed connect.
            dispatch(ConnectionFailed(disconnectRequested.cityId))
        }
        // Returned as the scope's value, but `onUserAction` does not use it.
        result
    }

    private suspend fun disconnectFrom(cityId: String) =
        disconnectFromUseCase(DisconnectFromUseCase.Params(UserConnection(cityId, UserConnection.ConnectionType.CITY)))

    private suspend fun loadCities(loadType: LoadType) = connectionsLoader.loadPage(loadType)

    private suspend fun loadConnections() = cityConnectionsUseCase(UseCase.None)

    // Effect
    private suspend fun observeCities() = supervisorScope {
        // A failure inside this child goes to `loadingExceptionHandler`. Because of the
        // `supervisorScope`, it does not fail the caller.
        launch(loadingExceptionHandler) {
            // Each `async` is awaited right away, so the connections load first and the page loads
            // after them, not in parallel.
            val connections = async { loadConnections().orThrow() }.await()
            val page = async { loadCities(LoadType.Next).orThrow() }.await()
            // For example, a page of three cities with one private gives two items. Each is marked
            // connected by `connections.isConnected`, which is not filtered by privacy.
            val cities = when (page) {
                is LoadResult.Empty -> emptyList()
                is LoadResult.Unspecified -> emptyList()
                is LoadResult.Items -> page.cities
                    .filter { it.privacy == Privacy.PUBLIC }
                    .map { city -> CityItemFactory.fromCard(city, connections.isConnected(city.id)) }
            }
            // Replaces `allCities` instead of appending to it. `connectedCities` holds only the
            // ids of public connections.
            updateState(state) {
                it.copy(
                    loading = false,
                    searching = false,
                    allCities = cities,
                    connectedCities = connections.connections
                        .filter { connection -> connection.privacy == Privacy.PUBLIC }
                        .map { connection -> connection.cityId }
                        .toSet()
                )
            }
        }
    }

    // Effect
    private suspend fun loadMoreCities() = coroutineScope {
        // A Left result, or an empty page, leaves the state unchanged.
        val result = loadCities(LoadType.Next)
        if (result is Either.Right) {
            when (val page = result.value) {
                is LoadResult.Empty, is LoadResult.Unspecified -> Unit
                is LoadResult.Items -> {
                    val cities = page.cities
                        .filter { it.privacy == Privacy.PUBLIC }
                        .map { city ->
                            CityItemFactory.fromCard(city, state.connectedCities?.contains(city.id) == true)
                        }
                    // The ConnectionsLoaded reducer appends this page to allCities.
                    dispatch(ConnectCitiesEvent.ConnectionsLoaded(cities))
                }
            }
        }
        result
    }

    /**
     * Runs synchronously on the caller, not in a coroutine.
     */
    private fun clearSearch() {
        searchJob?.cancel()
        reduce(state) { it.copy(searching = false, query = null, searchResults = null) }
        // If the pager reports `isLoaded`, the existing list is shown again without a reload.
        if (connectionsLoader.isLoaded) {
            updateState(state) { it.copy(loading = false) }
        } else {
            updateState(state) { it.copy(loading = true) }
            viewModelScope.launch {
                observeCities()
            }
        }
    }

    private suspend fun search(query: String) = searchCitiesUseCase(SearchCitiesUseCase.Params(query))

    // Effect
    private suspend fun performSearch(query: String) {
        // `searching` and `query` are set before the old job is cancelled, so the screen shows the
        // new query at once.
        updateState(state) { it.copy(searching = true, query = query) }
        searchJob?.cancel()
        // The search runs in `viewModelScope`, not in the caller's coroutine. The action coroutine
        // ends right away, and any error here reaches `searchErrorHandler`, not
        // `actionExceptionHandler`.
        searchJob = viewModelScope.launch(searchErrorHandler) {
            val results = search(query).getOrThrow(Exception("INVALID SEARCH"))
            // Unlike the paged list, search results are not filtered by privacy.
            val cities = results.map { city ->
                CityItemFactory.fromCard(city, state.connectedCities?.contains(city.id) == true)
            }
            // Once `searchResults` is non-null, `connectCity` looks cities up there instead of in
            // `allCities`.
            updateState(state) { it.copy(loading = false, searching = false, searchResults = cities) }
        }
    }

    // Sets the new state and publishes it to the view state flow
    override fun updateState(
        current: ConnectCitiesUiState,
        transform: (ConnectCitiesUiState) -> ConnectCitiesUiState
    ) {
        // The transform is applied to `current`, not to the latest state. Every caller passes
        // `state`.
        state = transform(current)
        // The previous flow value is ignored, and the flow is set to the stored state.
        _viewState.update { state }
    }

    /** The screen's view of the effects; new pages reach it through the state. */
    val events: Flow<FeedEvent> = effects.mapNotNull { event ->
        when (event) {
            is ConnectStarted -> CityFlagToggled(event.cityId)
            is CityConnected -> CityAnimated(event.cityId)
            is ConnectionFailed -> CityListUpdated(state.allCities.filter { it.entityId == event.cityId })
            is DisconnectStarted -> CityFlaggedUpdated(event.cityId)
            is CityDisconnected -> CityRefreshed(event.cityId)
            else -> null
        }
    }

    val currentState: ConnectCitiesUiState
        get() = state

    /** The list's own action: more cities when it scrolls to its end. */
    fun onUserAction(action: FeedAction) {
        // Only `LoadMore` is forwarded. Any other `FeedAction` is ignored.
        if (action == FeedAction.LoadMore) onUserAction(UserAction.LoadMoreRequested)
    }

    // Intent handler
    fun onUserAction(userAction: UserAction) {
        // Each action except clearing runs in its own coroutine, so two connect requests can run
        // at the same time.
        when (userAction) {
            is ConnectRequested -> viewModelScope.launch(actionExceptionHandler) { connectCity(userAction) }
            is DisconnectRequested -> viewModelScope.launch(actionExceptionHandler) { disconnectCity(userAction) }
            is UserAction.LoadMoreRequested -> viewModelScope.launch(actionExceptionHandler) { loadMoreCities() }
            is UserAction.SearchRequested -> viewModelScope.launch(actionExceptionHandler) {
                performSearch(userAction.query)
            }
            is UserAction.ClearSearchRequested -> clearSearch()
        }
    }

    /**
     * Saves the query so that a recreated view model reruns that search from `init`. A null query
     * makes `init` load the list instead.
     */
    override fun reset() {
        _viewState.update { state }
        savedStateHandle[KEY_QUERY] = state.query
    }

    // Applies the event to the state and emits it as an effect
    suspend fun dispatch(event: ConnectCitiesEvent) {
        // Only `CityConnected`, `CityDisconnected` and `ConnectionsLoaded` change state. Every
        // event is sent after its reducer runs.
        when (event) {
            is ConnectionFailed -> Unit
            is CityConnected -> reduce(state) {
                it.copy(
                    allCities = markConnectedCities(event.cityId),
                    connectedCities = state.connectedCities?.plus(event.cityId) ?: setOf(event.cityId)
                )
            }
            is ConnectStarted -> Unit
            is CityDisconnected -> reduce(state) {
                it.copy(
                    allCities = markDisconnectedCities(event.cityId),
                    connectedCities = state.connectedCities?.minus(event.cityId)
                )
            }
            is DisconnectStarted -> Unit
            is ConnectCitiesEvent.ConnectionsLoaded -> reduce(state) {
                it.copy(allCities = it.allCities + event.cities)
            }
        }
        // Suspends until a collector takes the event, so the calling effect waits for the screen.
        eventChannel.send(event)
    }

    /**
     * Failures passed here are not acted on.
     */
    override fun onFailure(failure: Failure) {}

    class Factory(
        private val citiesUseCase: CitiesUseCase,
        private val cityConnectionsUseCase: CityConnectionsUseCase,
        private val connectWithUseCase: ConnectWithUseCase,
        private val disconnectFromUseCase: DisconnectFromUseCase,
        private val searchCitiesUseCase: SearchCitiesUseCase,
        private val setPrimaryCityUseCase: SetPrimaryCityUseCase
    ) : ViewModelFactory {
        /**
         * The saved state handle is supplied for each view model. The use cases are shared by
         * every view model this factory creates.
         */
        override fun create(handle: SavedStateHandle): CitiesViewModel =
            CitiesViewModel(
                handle,
                citiesUseCase,
                cityConnectionsUseCase,
                connectWithUseCase,
                disconnectFromUseCase,
                searchCitiesUseCase,
                setPrimaryCityUseCase
            )
    }

    companion object {
        /**
         * The key `reset` writes the query under and `init` reads it from.
         */
        const val KEY_QUERY = "query"
    }
}
