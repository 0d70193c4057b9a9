/*
 * Holds the state of a screen that lists public cities and the user's connected cities in two
 * tabs, ALL and MY, each with an optional text search. onUserAction starts one coroutine per
 * action, and the work funnels into dispatchAction. That method hands a copy-based reducer over
 * the current state to transition, then sends the same event to the events channel. The state
 * lives in `state`, which state10 reads and writes; reset pushes it into the flow and the saved
 * handle. On start, connected cities load first, then either the restored query is run again or
 * the first page of all cities is loaded.
 */
package app.cityoverview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.CityConnections
import app.account.requests.CityConnectionsUseCase
import app.account.requests.CityPageConnections
import app.account.requests.SetPrimaryCityUseCase
import app.citydetail.VHUCityItem as CityItem
import app.citydetail.CityItemFactory
import app.citydetail.name
import app.model4.City
import app.cityoverview.CitySearchViewModel.Selection.ALL
import app.cityoverview.CitySearchViewModel.Selection.MY
import app.config.Privacy
import app.either.Either
import app.either.getOrNull
import app.either.getOrThrow
import app.errorfilter.ErrorItems
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.extensions.RequiredFailureMapper
import app.extensions.awaitRequired
import app.extensions.plusOrReplace
import app.extensions.replaceAll
import app.extensions.replaceFirstWhere
import app.failure.Failure
import app.imaging.ApiContract
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.model.permission.ConnectedCities
import app.model.permission.UserConnection
import app.pages.request.PageListQuery
import app.pages.request.SearchQuery
import app.pagination.Pagination
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class CitySearchViewModel(
    savedStateHandle: SavedStateHandle,
    private val cityConnectionsUseCase: CityConnectionsUseCase,
    private val connectWithUseCase: CityConnections,
    private val disconnectFromUseCase: CityPageConnections,
    private val getCitiesUseCase: PageListQuery,
    private val searchCitiesUseCase: SearchQuery,
    private val setPrimaryCityUseCase: SetPrimaryCityUseCase
) : ActionViewModel(), ViewStateController<MyCityCitiesUiState> {

    companion object {
        /**
         * Orders connected-city lists by cityData.key. It is applied each time myCities or the MY
         * search results are rebuilt, so those lists stay sorted after a connect, a reload or the
         * initial load.
         */
        private val CITY_COMPARATOR: Comparator<CityItem> = compareBy { it.cityData.key }
    }

    class Factory(
        private val cityConnectionsUseCase: CityConnectionsUseCase,
        private val connectWithUseCase: CityConnections,
        private val disconnectFromUseCase: CityPageConnections,
        private val getCitiesUseCase: PageListQuery,
        private val searchCitiesUseCase: SearchQuery,
        private val setPrimaryCityUseCase: SetPrimaryCityUseCase
    ) : ViewModelFactory {
        /**
         * Builds the view model from the saved-state handle plus the six use cases held by the
         * factory, passed through in constructor order.
         */
        override fun create(handle: SavedStateHandle): CitySearchViewModel =
            CitySearchViewModel(
                handle,
                cityConnectionsUseCase,
                connectWithUseCase,
                disconnectFromUseCase,
                getCitiesUseCase,
                searchCitiesUseCase,
                setPrimaryCityUseCase
            )
    }

    /**
     * Each subtype maps to exactly one coroutine in onUserAction, so adding a subtype also needs a
     * branch there for the `when` to stay exhaustive.
     */
    sealed class UserAction {
        data class Connect(val cityId: String) : UserAction()
        data class Disconnect(val cityId: String) : UserAction()
        data object LoadMore : UserAction()
        data class Search(val query: String) : UserAction()
        data object ReloadConnectionStatuses : UserAction()
        data object ResetSearch : UserAction()
        data class SetPrimary(val cityId: String) : UserAction()
        data class SwitchSelection(val selection: Selection) : UserAction()
    }

    /**
     * Chooses the tab. With no query, ALL shows allCities and MY shows myCities. With a query, ALL
     * shows searchResultsAllCities and MY shows searchResultsMyCities.
     */
    enum class Selection { ALL, MY }

    private val savedState: SavedStateHandle = savedStateHandle
    /**
     * Restored from the saved keys "query" and "selection", with ALL as the default selection. A
     * non-null restored query makes init run that search instead of loading the first page of
     * cities.
     */
    override var state: MyCityCitiesUiState = MyCityCitiesUiState(
        query = savedStateHandle.get<String>("query"),
        switchSelection = savedStateHandle.get<Selection>("selection") ?: Selection.ALL
    )

    /**
     * Reads and writes the same backing `state`, so every reducer and lookup here sees the value
     * that transition last stored.
     */
    var state10: MyCityCitiesUiState
        get() = state
        set(value) {
            state = value
        }

    /**
     * Seeded once with the initial state. In this class it is written again only in reset, which
     * copies state10 into it.
     */
    private val stateFlow: MutableStateFlow<MyCityCitiesUiState> = MutableStateFlow(state10)
    val uiStateFlow: StateFlow<MyCityCitiesUiState> = stateFlow.asStateFlow()

    /**
     * A default Channel() has no buffer, so each send suspends until a collector of events
     * receives it. dispatchAction therefore finishes only after its event is delivered.
     */
    private val actionChannel: Channel<OverviewState> = Channel()
    val events: Flow<OverviewState> = actionChannel.receiveAsFlow()

    /**
     * Pages through all cities with append pagination. The initial load and LoadMore both ask it
     * for the next page with LoadType.PageFlowOptionsDefault.
     */
    private val pager: Pager = Pager(
        getCitiesUseCase,
        PageListQuery.PageListParams(paginationParameter = Pagination.Append())
    )

    /**
     * Used only for the remote search job. An exception thrown there, such as the one from
     * getOrThrow, is passed to optionalScope.handleException rather than going unhandled.
     */
    private val errorHandler = CoroutineExceptionHandler { context, throwable ->
        optionalScope.handleException(context, throwable)
    }

    /**
     * The latest remote search. searchCities and reloadAll cancel it before starting new work, so
     * an older query's results cannot arrive after a newer action.
     */
    private var searchJob: Job? = null

    /**
     * Publishes state10 to the flow and stores query, loading and selection in the saved handle,
     * so a recreated instance starts with the same query and tab.
     */
    override fun reset() {
        stateFlow.update { state10 }
        savedState["query"] = state10.query
        savedState["loading"] = state10.loading
        savedState["selection"] = state10.switchSelection
    }

    /**
     * Does nothing. Failures are handled inside each action, either through ApiError events or
     * through catch blocks that dispatch an empty SelectAll.
     */
    override fun onFailure(failure: Failure) {}

    /**
     * Connected cities must arrive before any city list is built, because loadConnections and the
     * search paths mark items as connected by checking myCities. Any exception, including a failed
     * required value, ends in SelectAll with an empty list. That event clears the query and the
     * search results and selects ALL.
     */
    init {
        viewModelScope.launch {
            dispatchAction(OverviewState.Loading)

            try {
                val connectedCities = async { fetchCurrentCities() }
                    .awaitRequired(ConnectedCities::class.simpleName.orEmpty())

                transition(state10) {
                    reduceConnectedCities(
                        connectedCities,
                        it as MyCityCitiesUiState
                    )
                }

                // searchCities returns the view model itself through also/apply, so it never
                // yields null. The elvis branch therefore runs only when no query was restored.
                state10.query
                    ?.let { searchCities(it) }
                    ?: loadConnections()
            } catch (e: Exception) {
                dispatchAction(SelectAll(mutableListOf()))
            }
        }
    }

    /**
     * Every action runs in its own coroutine with optionalScope in its context. Two actions can
     * interleave, and nothing orders them beyond their reads and writes of state10.
     */
    fun onUserAction(action: UserAction) {
        when (action) {
            is UserAction.Connect -> viewModelScope.launch(optionalScope) { connectToCity(action) }
            is UserAction.Disconnect -> viewModelScope.launch(optionalScope) { disconnectFromCity(action) }
            is UserAction.LoadMore -> viewModelScope.launch(optionalScope) { loadConnectionsForCity() }
            is UserAction.ReloadConnectionStatuses -> viewModelScope.launch(optionalScope) { loadCities() }
            is UserAction.ResetSearch -> viewModelScope.launch(optionalScope) { reloadAll() }
            is UserAction.Search -> viewModelScope.launch(optionalScope) { searchCities(action.query) }
            is UserAction.SetPrimary -> viewModelScope.launch(optionalScope) { setPrimaryCity(action) }
            is UserAction.SwitchSelection -> viewModelScope.launch(optionalScope) { applySelection(action.selection) }
        }
    }

    /**
     * The reducer runs before the event is sent, so a collector that reads uiState or state10 on
     * receipt already sees the change. PrimarySet changes no state. The payloads of SelectAll and
     * SelectMy are not read by their reducers and only reach the events channel.
     */
    private suspend fun dispatchAction(action: OverviewState) {
        when (action) {
            is OverviewState.ApiError -> transition(
                state10,
                { reduceError(action, it as MyCityCitiesUiState) }
            )
            is OverviewState.ConnectedWith -> transition(
                state10,
                { reduceSearch(action, it as MyCityCitiesUiState) }
            )
            is OverviewState.Connecting -> transition(
                state10,
                { reduceConnections(action, it as MyCityCitiesUiState) }
            )
            is OverviewState.DisconnectedFrom -> transition(
                state10,
                { reduceRemove(action, it as MyCityCitiesUiState) }
            )
            is OverviewState.Disconnecting -> transition(
                state10,
                { reduceSelection(action, it as MyCityCitiesUiState) }
            )
            is OverviewState.Loading -> transition(state10, { startLoading(it as MyCityCitiesUiState) })
            is OverviewState.MoreLoaded -> transition(
                state10,
                { appendItems(action, it as MyCityCitiesUiState) }
            )
            is OverviewState.PrimarySet -> Unit
            is OverviewState.Searching -> transition(
                state10,
                { startSearching(action, it as MyCityCitiesUiState) }
            )
            is SelectAll -> transition(state10, { clearSelection(it as MyCityCitiesUiState) })
            is SelectMy -> transition(state10, { selectMy(it as MyCityCitiesUiState) })
            is SearchResultsAll -> transition(
                state10,
                { reduceSearchAll(action, it as MyCityCitiesUiState) }
            )
            is SearchResultsMy -> transition(
                state10,
                { reduceSearchMy(action, it as MyCityCitiesUiState) }
            )
        }
        // Every dispatched event, including PrimarySet, is forwarded after the state update. The
        // send suspends until it is received.
        actionChannel.send(action)
    }

    /**
     * Marks the city as busy, sends the connect request, and on success copies the city from the
     * visible list as connected and not busy. Every failure path dispatches ApiError so that the
     * busy flag is cleared.
     */
    private suspend fun connectToCity(action: UserAction.Connect) {
        coroutineScope {
            dispatchAction(OverviewState.Connecting(action.cityId))

            when (val result = fetchCityConnectionStatus(action.cityId)) {
                is Either.Right -> {
                    // Look the city up in the search results if a search is active
                    val sourceList = state10.searchResultsAllCities ?: state10.allCities
                    // When a search is active, the city may be in searchResultsAllCities but not
                    // in allCities, so the search list is checked first.
                    val connectedCity = sourceList.find { it.entityId == action.cityId }?.copy(
                        isDoingApiCall = false,
                        isConnected = true
                    ) ?: run {
                        // A successful connect for an id found in neither list still counts as an
                        // error. That clears the busy flag set by Connecting.
                        dispatchAction(OverviewState.ApiError(action.cityId))
                        return@coroutineScope
                    }

                    // updateConnectedSection is true only while no ALL search is active, for
                    // example true when searchResultsAllCities is null.
                    dispatchAction(
                        OverviewState.ConnectedWith(
                            city = connectedCity,
                            updateConnectedSection = state10.searchResultsAllCities == null
                        )
                    )
                }
                is Either.Left -> dispatchAction(OverviewState.ApiError(action.cityId))
            }
        }
    }

    /**
     * Disconnecting marks the city as busy. A Right result dispatches DisconnectedFrom, which
     * removes the city from myCities and marks it as not connected elsewhere. A Left result
     * dispatches ApiError. Each of the two `when` blocks below handles exactly one of these
     * branches.
     */
    private suspend fun disconnectFromCity(action: UserAction.Disconnect) = coroutineScope {
        dispatchAction(OverviewState.Disconnecting(action.cityId)).run {
            fetchCityConnectionStatusForCity(action.cityId).also {
                when (it) {
                    is Either.Right -> dispatchAction(
                        OverviewState.DisconnectedFrom(
                            action.cityId,
                            state10.searchResultsAllCities == null
                        )
                    )
                    else -> Unit
                }
                // Handles the failure branch that the block above skips.
                when (it) {
                    is Either.Left -> dispatchAction(OverviewState.ApiError(action.cityId))
                    else -> Unit
                }
            }
        }
    }

    /**
     * Sends the connect request to connectWithUseCase as a CITY-type UserConnection with the given
     * id. It returns an Either, which connectToCity checks.
     */
    private suspend fun fetchCityConnectionStatus(cityId: String) =
        connectWithUseCase(
            params = CityConnections.CityConnectionParams(
                UserConnection(id = cityId, type = UserConnection.ConnectionType.CITY)
            )
        )

    /**
     * Sends the disconnect request to disconnectFromUseCase with the same CITY-type UserConnection
     * shape.
     */
    private suspend fun fetchCityConnectionStatusForCity(cityId: String) =
        disconnectFromUseCase(
            CityPageConnections.CityPageConnectionParams(
                UserConnection(
                    id = cityId,
                    type = UserConnection.ConnectionType.CITY
                )
            )
        )

    /**
     * PrimarySet is sent to events once the call returns, whatever its result. It goes straight to
     * the channel because dispatchAction would change no state for it.
     */
    private suspend fun setPrimaryCity(action: UserAction.SetPrimary) =
        setPrimaryCityUseCase(SetPrimaryCityUseCase.Params.ForCity(action.cityId)).run {
            actionChannel.send(OverviewState.PrimarySet)
        }

    private suspend fun fetchConnectionsPage(loadType: LoadType) =
        pager.loadPage(loadType)

    private suspend fun fetchCurrentCities() =
        cityConnectionsUseCase(ApiContract.UnitValue)

    /**
     * With no query, it switches the tab through SelectAll or SelectMy, which also clear the
     * search fields. With a query, it reuses the cached results for that tab, or else runs the
     * search. For example, with the query "ber" and no MY results cached, choosing MY calls
     * filterMyCities("ber").
     */
    private suspend fun applySelection(selection: Selection) =
        when {
            state10.query == null -> when (selection) {
                Selection.ALL -> dispatchAction(SelectAll(state10.allCities))
                Selection.MY -> dispatchAction(SelectMy(state10.myCities))
            }
            else -> when (selection) {
                Selection.ALL -> state10.searchResultsAllCities
                    ?.let { dispatchAction(SearchResultsAll(it)) }
                    ?: searchCitiesByQuery(state10.query.orEmpty())
                Selection.MY -> state10.searchResultsMyCities
                    ?.let { dispatchAction(SearchResultsMy(it)) }
                    ?: filterMyCities(state10.query.orEmpty())
            }
        }

    /**
     * Sets isConnected on each item by checking its entityId against the ids. For example, with
     * ids [a, c] and items a, b, c, the flags become true, false, true.
     */
    private fun mergeCityLists(
        existingList: List<CityItem>,
        connectedIds: List<String>
    ): MutableList<CityItem> =
        existingList.replaceAll { it.copy(isConnected = it.entityId in connectedIds) }.toMutableList()

    /**
     * Loads the first page of all cities, keeps only PUBLIC ones, and marks each one connected
     * when isInMyCities holds for its id. The loading flag is cleared in the same copy. Any
     * exception, including a missing required page, falls back to an empty SelectAll.
     */
    private suspend fun loadConnections() {
        supervisorScope {
            try {
                val city = async { fetchConnectionsPage(LoadType.PageFlowOptionsDefault) }
                    .awaitRequired(ErrorItems::class.simpleName.orEmpty())

                val currentAllCities = city.itemList().filter { it.visibility == Privacy.PUBLIC }

                val updatedMyCities = currentAllCities.map { city ->
                    CityItemFactory.fromCity(city, state10.isInMyCities(city.id))
                }.toMutableList()

                transition(
                    state10,
                    {
                        (it as MyCityCitiesUiState).copy(
                            allCities = updatedMyCities,
                            loading = false
                        )
                    }
                )

                // Re-dispatches the current tab so its event reaches collectors. The reducers for
                // SelectAll and SelectMy also clear any query and search results.
                when (state10.switchSelection) {
                    ALL -> dispatchAction(SelectAll(updatedMyCities))
                    MY -> dispatchAction(SelectMy(updatedMyCities))
                }
            } catch (e: Exception) {
                dispatchAction(SelectAll(mutableListOf()))
            }
        }
    }

    /**
     * Handles LoadMore by fetching the next page and appending its PUBLIC cities through
     * MoreLoaded. A Left result or a non-Items page is ignored, so the lists stay as they were.
     */
    private suspend fun loadConnectionsForCity() {
        coroutineScope {
            fetchConnectionsPage(LoadType.PageFlowOptionsDefault).also { result ->
                when (result) {
                    is Either.Right ->
                        when (result.value) {
                            is ErrorItems.Items -> (result.value as ErrorItems.Items).cities
                                .filter { it.visibility == Privacy.PUBLIC }
                                .map {
                                    // An item counts as connected when some entry in myCities has
                                    // an entityId equal to the city's id.
                                    CityItemFactory.fromCity(
                                        it,
                                        state10.myCities.any { mine -> mine.entityId == it.id }
                                    )
                                }
                                .also { dispatchAction(OverviewState.MoreLoaded(it.toMutableList())) }
                            else -> Unit
                        }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Handles ReloadConnectionStatuses. It fetches the connected cities again and syncs the
     * isConnected flags and the MY lists with them. If the fetch fails or throws, it logs the
     * error and returns before any state change.
     */
    private suspend fun loadCities() {
        coroutineScope {
            val deferred = async { fetchCurrentCities() }
            val cities = try {
                val result = deferred.await()
                if (result is Either.Left) {
                    Timber.d("Optional deferred value of type: ${ConnectedCities::class.simpleName} yielded a failure")
                    Timber.d(result.value.toString())
                }
                result.getOrNull() as ConnectedCities?
            } catch (e: Exception) {
                Timber.d("Failed to await optional deferred value of type: ${ConnectedCities::class.simpleName}")
                e.printStackTrace()
                null
            } ?: return@coroutineScope

            // A connected listing is identified by title2, which is compared against each item's
            // entityId below.
            val connectedIds = cities.connectedCities.map { it.title2 }

            // Update all lists with connection status
            val updatedAllCities = mergeCityLists(state10.allCities, connectedIds)
            // Stays null when no ALL search is active, so state without a search keeps that field
            // null.
            val updatedSearchResultsAllCities =
                state10.searchResultsAllCities?.let { mergeCityLists(it, connectedIds) }

            // Update myCities
            val existingMyCities = state10.myCities.filter { it.entityId in connectedIds }
            // Existing MY entries are kept only while still connected, and new ones are built from
            // listings not yet in myCities. For example, myCities {A, B} with connected {B, C}
            // gives existing {B} and new {C}, which become the sorted {B, C}.
            val newMyCities = cities.connectedCities
                .filter { loadedCity -> state10.myCities.none { it.entityId == loadedCity.title2 } }
                .map {
                    CityItemFactory.fromListing(
                        it,
                        isConnected = true
                    )
                }

            // Null when no MY search is active. Otherwise it keeps only results that are still
            // connected.
            val searchResultsMyCitiesExisting =
                state10.searchResultsMyCities?.filter { entityId -> entityId.entityId in connectedIds }

            // Because of `== true`, a null searchResultsMyCities matches nothing. takeIf turns an
            // empty result into null, so this is null unless a MY search exists and new
            // connections were found.
            val searchResultsMyCitiesNew =
                cities.connectedCities
                    .filter { connectedCity ->
                        state10.searchResultsMyCities?.none { it.entityId == connectedCity.title2 } == true
                    }
                    .map { CityItemFactory.fromListing(it, isConnected = true) }
                    .takeIf { it.isNotEmpty() }

            // Entries are made distinct by hashCode, then ordered by CITY_COMPARATOR.
            val updatedMyCities =
                (existingMyCities + newMyCities)
                    .distinctBy { it.hashCode() }
                    .sortedWith(CITY_COMPARATOR)
                    .toMutableList()

            // Existing results are merged with any new ones. With no existing results, this is
            // null. It is a list only when new results exist without existing ones, which the
            // filter above rules out.
            val updatedSearchResultsMyCities =
                when {
                    searchResultsMyCitiesExisting != null ->
                        searchResultsMyCitiesExisting + (searchResultsMyCitiesNew ?: emptyList())
                    searchResultsMyCitiesNew.isNullOrEmpty() -> null
                    else -> searchResultsMyCitiesNew
                }
                    ?.distinctBy { it.hashCode() }
                    ?.sortedWith(CITY_COMPARATOR)
                    ?.toMutableList()

            // Update state
            transition(
                state10,
                {
                    (it as MyCityCitiesUiState).copy(
                        allCities = updatedAllCities,
                        myCities = updatedMyCities,
                        searchResultsAllCities = updatedSearchResultsAllCities,
                        searchResultsMyCities = updatedSearchResultsMyCities
                    )
                }
            )

            // Apply action based on current selection
            when (state10.switchSelection) {
                // The ALL tab shows the search results when a search is active, and otherwise
                // shows the full list.
                ALL -> dispatchAction(
                    updatedSearchResultsAllCities?.let { SearchResultsAll(it) }
                        ?: SelectAll(updatedAllCities)
                )
                MY -> dispatchAction(
                    updatedSearchResultsMyCities?.let { SearchResultsMy(it) }
                        ?: SelectMy(updatedMyCities)
                )
            }
        }
    }

    /**
     * Cancels the running remote search, then re-dispatches the current tab. That clears the query
     * and all search results while keeping the selected tab.
     */
    private suspend fun reloadAll() = also { searchJob?.cancel() }.apply {
        when (state10.switchSelection) {
            ALL -> dispatchAction(SelectAll(state10.allCities))
            MY -> dispatchAction(SelectMy(state10.myCities))
        }
    }

    /**
     * Runs the remote city search for the given term.
     */
    private suspend fun connectWith(query: String) =
        searchCitiesUseCase(params = SearchQuery.SearchParams(searchTerm = query))

    /**
     * Cancels any previous remote search first. ALL then searches remotely, while MY filters the
     * local myCities. Returns the view model itself.
     */
    private suspend fun searchCities(query: String) =
        also { searchJob?.cancel() }.apply {
            when (state10.switchSelection) {
                ALL -> searchCitiesByQuery(query)
                MY -> filterMyCities(query)
            }
        }

    /**
     * Searching stores the query and sets searching to true before the request starts. The request
     * runs in its own cancellable job, and a Left result is rethrown by getOrThrow into
     * errorHandler. Each result card is marked connected through isInMyCities when the results
     * arrive.
     */
    private suspend fun searchCitiesByQuery(query: String) {
        dispatchAction(OverviewState.Searching(query))

        searchJob = viewModelScope.launch(errorHandler) {
            val cities = connectWith(query).getOrThrow(RequiredFailureMapper)
            dispatchAction(
                SearchResultsAll(
                    cities.map { CityItemFactory.fromCard(it, state10.isInMyCities(it.id)) }.toMutableList()
                )
            )
        }
    }

    /**
     * Filters locally and runs in the caller's coroutine rather than in searchJob. The match is a
     * case-insensitive substring test on the name, so "ber" matches "Berlin".
     */
    private suspend fun filterMyCities(query: String) {
        dispatchAction(OverviewState.Searching(query))

        val searchResults = state10.myCities
            .filter { it.cityData.name.contains(query, ignoreCase = true) }
            .toMutableList()

        dispatchAction(SearchResultsMy(searchResults))
    }

    /**
     * Clears the busy flag on the first matching item in the All list, the My list and the All
     * search results.
     */
    private fun reduceError(action: OverviewState.ApiError, state: MyCityCitiesUiState) =
        state.copy(
            myCities = state10.myCities
                .replaceFirstWhere(
                    newValue = { it.copy(isDoingApiCall = false) },
                    predicate = { it.entityId == action.cityId }
                )
                .toMutableList(),
            allCities = state10.allCities
                .replaceFirstWhere(
                    newValue = { it.copy(isDoingApiCall = false) },
                    predicate = { it.entityId == action.cityId }
                )
                .toMutableList(),
            searchResultsAllCities = state10.searchResultsAllCities
                ?.replaceFirstWhere(
                    newValue = { it.copy(isDoingApiCall = false) },
                    predicate = { it.entityId == action.cityId }
                )
                ?.toMutableList()
        )

    /**
     * Replaces myCities entirely with the fetched connected listings, all marked connected and
     * sorted by key.
     */
    private fun reduceConnectedCities(
        connectedCities: ConnectedCities,
        state: MyCityCitiesUiState
    ): MyCityCitiesUiState =
        state.copy(
            myCities = connectedCities.connectedCities
                .map { CityItemFactory.fromListing(it, isConnected = true) }
                .sortedWith(CITY_COMPARATOR)
                .toMutableList()
        )

    /**
     * Applies ConnectedWith. It marks the first matching item in the ALL list and the ALL search
     * results as connected and not busy. It also appends the connected city to myCities and sorts
     * the list again.
     */
    private fun reduceSearch(
        action: OverviewState.ConnectedWith,
        state: MyCityCitiesUiState
    ): MyCityCitiesUiState =
        state.copy(
            allCities = state.allCities
                .replaceFirstWhere(
                    newValue = { it.copy(isDoingApiCall = false, isConnected = true) },
                    predicate = { it.entityId == action.city.entityId }
                )
                .toMutableList(),
            myCities = (state.myCities + action.city)
                .sortedWith(CITY_COMPARATOR)
                .toMutableList(),
            searchResultsAllCities = state.searchResultsAllCities
                ?.replaceFirstWhere(
                    newValue = {
                        it.copy(isDoingApiCall = false, isConnected = true)
                    },
                    predicate = { it.entityId == action.city.entityId }
                )
                ?.toMutableList()
        )

    /**
     * Applies Connecting by setting isDoingApiCall on the first matching item in the ALL list, the
     * MY list and the ALL search results.
     */
    private fun reduceConnections(
        action: OverviewState.Connecting,
        state: MyCityCitiesUiState
    ): MyCityCitiesUiState =
        state.copy(
            allCities = state.allCities
                .replaceFirstWhere(
                    newValue = { it.copy(isDoingApiCall = true) },
                    predicate = { it.entityId == action.cityId }
                )
                .toMutableList(),
            myCities = state.myCities
                .replaceFirstWhere(
                    newValue = { it.copy(isDoingApiCall = true) },
                    predicate = { it.entityId == action.cityId }
                )
                .toMutableList(),
            searchResultsAllCities = state.searchResultsAllCities
                ?.replaceFirstWhere(
                    newValue = { it.copy(isDoingApiCall = true) },
                    predicate = { it.entityId == action.cityId }
                )
                ?.toMutableList()
        )

    /**
     * Applies DisconnectedFrom. The city is removed from myCities by filtering on its id. In the
     * ALL list and the ALL search results it is marked not connected and not busy.
     */
    private fun reduceRemove(
        action: OverviewState.DisconnectedFrom,
        state: MyCityCitiesUiState
    ): MyCityCitiesUiState =
        state.copy(
            allCities = state.allCities
                .replaceFirstWhere(
                    newValue = { it.copy(isDoingApiCall = false, isConnected = false) },
                    predicate = { it.entityId == action.cityId }
                )
                .toMutableList(),
            myCities = state.myCities
                .filter { it.entityId != action.cityId }
                .toMutableList(),
            searchResultsAllCities = state.searchResultsAllCities
                ?.replaceFirstWhere(
                    newValue = { it.copy(isDoingApiCall = false, isConnected = false) },
                    predicate = { it.entityId == action.cityId }
                )
                ?.toMutableList()
        )

    /**
     * Applies Disconnecting by setting isDoingApiCall on the first matching item in the three
     * lists, the same way Connecting does.
     */
    private fun reduceSelection(
        action: OverviewState.Disconnecting,
        state: MyCityCitiesUiState
    ): MyCityCitiesUiState =
        state.copy(
            allCities = state.allCities
                .replaceFirstWhere(
                    newValue = { it.copy(isDoingApiCall = true) },
                    predicate = { it.entityId == action.cityId }
                )
                .toMutableList(),
            myCities = state.myCities
                .replaceFirstWhere(
                    newValue = { it.copy(isDoingApiCall = true) },
                    predicate = { it.entityId == action.cityId }
                )
                .toMutableList(),
            searchResultsAllCities = state.searchResultsAllCities
                ?.replaceFirstWhere(
                    newValue = { it.copy(isDoingApiCall = true) },
                    predicate = { it.entityId == action.cityId }
                )
                ?.toMutableList()
        )

    /**
     * Sets the loading flag. It is cleared again by the copy in loadConnections.
     */
    private fun startLoading(state: MyCityCitiesUiState): MyCityCitiesUiState =
        state.copy(loading = true)

    /**
     * Merges a loaded page into allCities through plusOrReplace.
     */
    private fun appendItems(
        action: OverviewState.MoreLoaded,
        state: MyCityCitiesUiState
    ): MyCityCitiesUiState {
        return state.copy(allCities = state.allCities.plusOrReplace(action.items).toMutableList())
    }

    /**
     * Stores the query and sets searching to true. The SearchResults reducers set it back to
     * false.
     */
    private fun startSearching(
        action: OverviewState.Searching,
        state: MyCityCitiesUiState
    ): MyCityCitiesUiState =
        state.copy(query = action.query, searching = true)

    /**
     * Leaves search mode on the ALL tab by clearing the query and both result lists.
     */
    private fun clearSelection(state: MyCityCitiesUiState): MyCityCitiesUiState =
        state.copy(query = null, searchResultsAllCities = null, searchResultsMyCities = null, switchSelection = ALL)

    /**
     * Leaves search mode the same way as clearSelection, but switches to the MY tab.
     */
    private fun selectMy(state: MyCityCitiesUiState): MyCityCitiesUiState =
        state.copy(query = null, searchResultsAllCities = null, searchResultsMyCities = null, switchSelection = MY)

    /**
     * Stores the ALL results, ends searching and selects ALL.
     */
    private fun reduceSearchAll(
        action: SearchResultsAll,
        state: MyCityCitiesUiState
    ): MyCityCitiesUiState =
        state.copy(searching = false, searchResultsAllCities = action.cities, switchSelection = ALL)

    /**
     * Stores the MY results, ends searching and selects MY.
     */
    private fun reduceSearchMy(
        action: SearchResultsMy,
        state: MyCityCitiesUiState
    ): MyCityCitiesUiState =
        state.copy(searching = false, searchResultsMyCities = action.cities, switchSelection = MY)
}

/** The cities of a loaded page of connections. */
private fun ErrorItems.itemList(): List<City> = itemList.filterIsInstance<City>()

/**
 * Keeps only the City entries of an Items page. LoadMore builds its list items from these.
 */
private val ErrorItems.Items.cities: List<City>
    get() = items.filterIsInstance<City>()
