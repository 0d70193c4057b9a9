/*
 * Drives a city's page list screen. On creation it reads the city id from the saved state, then
 * loads categories, the city list, the city's pages and the user's page connections in parallel
 * and merges them into one MapUiState. Each user action launches its own coroutine that calls
 * applyAction with an event. applyAction reduces the state by that event and then sends the event
 * through a channel as a one-off effect. Connect and disconnect first emit a busy event, then a
 * success or failure event, and choosing another city cancels the running fetch before starting a
 * new one.
 */
package app.city

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.ConnectWithUseCase
import app.account.requests.PageConnectionsUseCase
import app.account.requests.UserConnections
import app.account.requests.UserUseCase
import app.citydetail.toCityItem
import app.either.Either
import app.either.getOrThrow
import app.extensions.RequiredFailureMapper
import app.failure.Failure
import mapevents.FollowPage as ConnectPage
import mapevents.UnfollowPage as DisconnectPage
import mapevents.PageSelected as PageConnected
import mapevents.MapUpdated as PageConnecting
import mapevents.FilterChanged as PageConnectionFailed
import mapevents.PageDeselected as PageDisconnected
import mapevents.PagesRefreshed as PageDisconnecting
import mapevents.MapAction as PageListAction
import mapevents.MapEvent as PageListState
import mapevents.MapEvent.SearchCleared as CategoryFilterCleared
import mapevents.MapEvent.CategorySelected as CategoryFilterResults
import mapevents.MapEvent.ContentLoaded as InitialDataLoaded
import mapevents.MapEvent.LoadingChanged as Loading
import mapevents.MapEvent.LoadFailed
import mapevents.MapEvent.CategoryResultsLoaded as SearchCleared
import mapevents.MapEvent.SearchResultsLoaded as SearchResults
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.StateEventController as ViewStateController
import app.map.model.MapCity
import app.category.PageCategory
import app.map.model.MapPageList
import app.model.permission.UserConnection
import app.model.permission.ConnectedPages as UserConnectionStates
import app.page.EventItemData as CategoryItem
import app.page.query.PagesPagination
import app.page.toPageItem
import app.pagination.Pagination
import app.network.error.ItemsPage
import app.screen.ArticleRequest
import app.screen.Screen
import app.imaging.UseCase
import com.evtevan.v2.core.exception.RequiredActionFailedException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class CityPagesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val categoriesUseCase: PagesPagination,
    private val cityUseCase: Screen,
    private val connectWithUseCase: ConnectWithUseCase,
    private val disconnectFromUseCase: UserConnections,
    private val pagesUseCase: ArticleRequest,
    private val userConnectionsUserCase: PageConnectionsUseCase,
    private val userUserCase: UserUseCase
) : ActionViewModel(), ViewStateController<MapUiState, PageListState> {

    /**
     * Set only just before each fetch; the fetches are its only readers, so it is never read
     * unset.
     */
    private lateinit var cityId: String
    /**
     * Starts in the loading state, so the screen shows loading before the first fetch ends.
     */
    override var currentState: MapUiState = MapUiState(isLoading = true)
    private val mutableState = MutableStateFlow(currentState)
    private val stateFlow = mutableState.asStateFlow()
    /**
     * A default Channel has no buffer, so applyAction suspends at send until the screen receives
     * the event, and receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<PageListState>()
    private val eventFlow = eventChannel.receiveAsFlow()
    /**
     * Holds the running fetch so that a new city selection can cancel it.
     */
    private var cityFetchJob: Job? = null

    init {
        cityFetchJob = viewModelScope.launch(loadContext()) {
            // Without an id the failure goes to onFailure, which ignores it, and no fetch starts,
            // so the state stays at its initial loading value.
            val id = savedStateHandle.get<String>("id") ?: run {
                onFailure(Failure.MissingIntentArguments(listOf("id")))
                return@launch
            }
            cityId = id
            applyAction(Loading(true))
            fetchCityData(cityId)
        }
    }

    override fun reset() {
        mutableState.update { currentState }
    }

    override fun getEvents(): Flow<PageListState> {
        return eventFlow
    }

    override fun getStateFlow(): StateFlow<MapUiState> {
        return stateFlow
    }

    /**
     * Routes each action to a handler; most handlers launch a coroutine, so this returns before
     * the action's events are applied.
     */
    fun onUserAction(userAction: PageListAction) {
        when (userAction) {
            is ConnectPage -> onConnectClicked(userAction)
            is DisconnectPage -> onDisconnectClicked(userAction)
            is PageListAction.SelectCity -> onCityChanged(userAction)
            is PageListAction.ClearCategory -> onCategoryCleared(userAction)
            is PageListAction.ClearSearch -> onSearchReset(userAction)
            is PageListAction.SelectCategory -> onItemSelected(userAction)
            is PageListAction.Search -> onSearchResults(userAction)
        }
    }

    /** The map screen's name for onUserAction. */
    fun onAction(action: PageListAction) = onUserAction(action)

    /**
     * The quick select row has been laid out; the current state is handed on again (a state flow
     * does not resend a state the screen already holds).
     */
    fun onQuickSelectLaidOut() = reset()

    /**
     * Also receives the missing-id failure from init; it has no effect on state or events.
     */
    override fun onFailure(failure: Failure) {
        // Failures are ignored on this screen.
    }

    private fun onSearchResults(action: PageListAction.Search) {
        viewModelScope.launch(actionContext()) {
            // The event carries the pages filtered by the query for the screen, while the reducer
            // stores only the query itself.
            applyAction(SearchResults(currentState.filterPages(query = action.query), action.query))
        }
    }

    private fun onSearchReset(action: PageListAction.ClearSearch) {
        viewModelScope.launch(actionContext()) {
            // Filters with no query; the reducer clears the stored query.
            applyAction(SearchCleared(currentState.filterPages(query = null)))
        }
    }

    private fun onCategoryCleared(action: PageListAction.ClearCategory) {
        viewModelScope.launch(actionContext()) {
            // The reducer clears only selectedCategory; the filtered pages travel in the event.
            applyAction(CategoryFilterCleared(currentState.filterPages(category = null)))
        }
    }

    private fun onItemSelected(action: PageListAction.SelectCategory) {
        // An id that matches no loaded category returns here, with no coroutine and no event.
        val item = currentState.categories.firstOrNull { it.category.containsId(action.categoryId) } ?: return
        viewModelScope.launch(actionContext()) {
            applyAction(CategoryFilterResults(currentState.filterPages(category = action.categoryId), item))
        }
    }

    /**
     * Each selection launches its own fetch and cancels the earlier one, so only the latest
     * selection sets the lists.
     */
    private fun onCityChanged(action: PageListAction.SelectCity) {
        // Unlike init, no Loading(true) is applied, so the previous lists stay in state until the
        // new fetch lands or fails.
        cityFetchJob?.cancel()
        cityFetchJob = viewModelScope.launch(actionContext()) {
            cityId = action.cityId
            fetchCityData(cityId)
        }
    }

    private fun onConnectClicked(action: ConnectPage) {
        viewModelScope.launch(actionContext()) {
            applyAction(PageConnecting(action.pageId))
            val result = connectToPage(action.pageId)
            // A Right result means the connection was made; a Left result reports the failure for
            // that page id.
            if (result is Either.Right) {
                applyAction(PageConnected(action.pageId))
            }
            if (result is Either.Left) {
                applyAction(PageConnectionFailed(action.pageId))
            }
        }
    }

    private fun onDisconnectClicked(action: DisconnectPage) {
        viewModelScope.launch(actionContext()) {
            applyAction(PageDisconnecting(action.pageId))
            val result = disconnectFromPage(action.pageId)
            if (result is Either.Right) {
                applyAction(PageDisconnected(action.pageId))
            }
            if (result is Either.Left) {
                // A failed disconnect reuses the connect failure event, so the screen cannot tell
                // the two apart by event type.
                applyAction(PageConnectionFailed(action.pageId))
            }
        }
    }

    /**
     * Reduces the state first and sends the event afterwards. Connection events copy the state
     * unchanged, so their only effect is the event sent below.
     */
    override suspend fun applyAction(event: PageListState) {
        when (event) {
            is CategoryFilterCleared -> transition(currentState) { it.copy(selectedCategory = null) }
            is CategoryFilterResults -> transition(currentState) { it.copy(selectedCategory = event.category) }
            is InitialDataLoaded -> transition(currentState) {
                // Every list is replaced at once and loading ends, so partial data never reaches
                // the state.
                it.copy(categories = event.categories, cities = event.cities, pages = event.pages, isLoading = false)
            }
            is Loading -> transition(currentState) { it.copy(isLoading = event.isLoading) }
            is LoadFailed -> transition(currentState) { it.copy(isLoading = false) }
            is SearchCleared -> transition(currentState) { it.copy(query = null) }
            is SearchResults -> transition(currentState) { it.copy(query = event.query) }
            is PageConnected -> transition(currentState) { it.copy() }
            is PageConnecting -> transition(currentState) { it.copy() }
            is PageConnectionFailed -> transition(currentState) { it.copy() }
            is PageDisconnected -> transition(currentState) { it.copy() }
            is PageDisconnecting -> transition(currentState) { it.copy() }
        }
        // Every event is sent, including those that leave the state unchanged.
        eventChannel.send(event)
    }

    /**
     * Both calls build the same UserConnection of type PAGE and differ only in the use case.
     */
    private suspend fun connectToPage(id: String) = connectWithUseCase.invoke(ConnectWithUseCase.Params(UserConnection(id, UserConnection.ConnectionType.PAGE)))

    private suspend fun disconnectFromPage(id: String) = disconnectFromUseCase.invoke(UserConnections.UserConnectionParams(UserConnection(id, UserConnection.ConnectionType.PAGE)))

    private suspend fun fetchCityData(id: String) {
        // A supervisorScope keeps one failed request from cancelling its siblings on its own; each
        // failure comes out at its await below.
        supervisorScope {
            val categoriesDeferred = async {
                // Requests a single appended page of at most 100 categories, so any further
                // categories are not loaded.
                categoriesUseCase.invoke(PagesPagination.PagesPaginationParams(paginationParameter = Pagination.Append(limit = 100)))
            }
            val cityDeferred = async {
                // Only the pages request depends on the city id; the other three requests take no
                // input.
                cityUseCase.invoke(UseCase.None)
            }
            val pagesDeferred = async {
                pagesUseCase.invoke(ArticleRequest.ArticleRequestParams(id))
            }
            val connectionsDeferred = async {
                userConnectionsUserCase.invoke(UseCase.None)
            }
            // The awaits run in a fixed order: connections, pages, categories, city. The first
            // failure jumps to the outer catch and skips the later awaits.
            try {
                // Every result is required: a failed await is logged and rethrown as RequiredActionFailedException.
                val connections = try {
                    connectionsDeferred.await().getOrThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    Timber.e("Failed to await required deferred value of type: ${UserConnectionStates::class.simpleName}")
                    if (e is RequiredActionFailedException) {
                        Timber.e(e.failure.toString())
                        throw e
                    }
                    throw RequiredActionFailedException(cause = e)
                }

                val pages = try {
                    pagesDeferred.await().getOrThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    Timber.e("Failed to await required deferred value of type: ${MapPageList::class.simpleName}")
                    if (e is RequiredActionFailedException) {
                        Timber.e(e.failure.toString())
                        throw e
                    }
                    throw RequiredActionFailedException(cause = e)
                }
                // Needs the connections awaited above: each page's state is looked up by its id,
                // which is why connections are awaited first.
                val pageItems = pages.pages.map { toPageItem(it, connections.stateOf(it.id)) }

                val categories = try {
                    categoriesDeferred.await().getOrThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    Timber.e("Failed to await required deferred value of type: ${ItemsPage::class.simpleName}")
                    if (e is RequiredActionFailedException) {
                        Timber.e(e.failure.toString())
                        throw e
                    }
                    throw RequiredActionFailedException(cause = e)
                }
                // Every category item is cast to PageCategory; any other type throws
                // ClassCastException, and the outer catch turns it into LoadFailed.
                val categoryItems = categories.items.map { CategoryItem(it as PageCategory) }

                val city = try {
                    cityDeferred.await().getOrThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    Timber.e("Failed to await required deferred value of type: ${MapCity::class.simpleName}")
                    if (e is RequiredActionFailedException) {
                        Timber.e(e.failure.toString())
                        throw e
                    }
                    throw RequiredActionFailedException(cause = e)
                }
                val cityItems = city.entries.map { toCityItem(it, false) }

                applyAction(InitialDataLoaded(categoryItems, cityItems, pageItems, pageItems))
            } catch (e: Exception) {
                // Because this catches every Exception, it also catches the cancellation from a
                // newer city selection, which is why the isActive check below decides whether
                // LoadFailed is sent.
                e.printStackTrace()
                // A failed request ends the loading and is reported with LoadFailed; a fetch that a
                // newer city selection cancelled reports nothing. No InitialDataLoaded is applied.
                if (isActive) applyAction(LoadFailed)
                // This cancels the supervisorScope, which also cancels any requests still running.
                cancel()
            }
        }
    }

    /**
     * Holds the use cases and builds a new view model for each SavedStateHandle it receives.
     */
    class Factory(
        private val categoriesUseCase: PagesPagination,
        private val cityUseCase: Screen,
        private val connectWithUseCase: ConnectWithUseCase,
        private val disconnectFromUseCase: UserConnections,
        private val pagesUseCase: ArticleRequest,
        private val userConnectionsUserCase: PageConnectionsUseCase,
        private val userUserCase: UserUseCase,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle) = CityPagesViewModel(handle, categoriesUseCase, cityUseCase, connectWithUseCase, disconnectFromUseCase, pagesUseCase, userConnectionsUserCase, userUserCase)
    }
}
