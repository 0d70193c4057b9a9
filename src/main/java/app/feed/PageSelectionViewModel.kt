/*
 * Builds the list of pages the current user can share on and shows it. The list comes from the
 * user's permitted entities, or from a page-category search for a typed query. Each result becomes
 * a SearchState2 effect, and applyEffect handles every effect the same way. It first folds the
 * effect into the mutable `state` through a reducer, then sends the effect to the screen's event
 * channel. Changes to `state` reach the public StateFlow only when reset() copies `state` into it.
 */
package app.feed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.UserPermissionsUseCase
import app.either.Either
import app.errorfilter.Pager
import app.extensions.madeRequired
import app.feed.SearchState2.SearchError
import app.feed.SearchState2.SearchLoading
import app.feed.SearchState2.SearchResults
import app.feed.SearchState2.SearchResultsLoaded
import app.feed3.FeedItem
import app.feed3.SearchCategory
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.page.PageEntry
import app.page.query.GetPagesUseCase
import app.page.toPageEntries
import app.pagination.Pagination
import app.search2.FilteredSearch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PageSelectionViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val pagesUseCase: GetPagesUseCase,
    private val searchUseCase: FilteredSearch,
    private val userPermissionsUseCase: UserPermissionsUseCase,
) : ActionViewModel(), ViewStateController<ShareablePageSelectionUiState> {
    /**
     * Holds the working UI state that the reducers build on. setState overwrites it directly, and
     * stateFlow sees a new value only after reset().
     */
    override var state: ShareablePageSelectionUiState = ShareablePageSelectionUiState()
    private val stateFlow = MutableStateFlow(state)
    private val stateFlowPublic: StateFlow<ShareablePageSelectionUiState> = stateFlow
    /**
     * A Channel() with no arguments is a rendezvous channel, so each send in applyEffect suspends
     * until a collector of getEvents() takes the effect. With receiveAsFlow, each effect goes to
     * only one collector.
     */
    private val _actionChannel = Channel<SearchState2>()
    private val _eventFlow = _actionChannel.receiveAsFlow()
    private var pagesLoader = Pager(pagesUseCase, GetPagesUseCase.GetPagesParams(paginationParameter = Pagination.Append()))

    init {
        // Marks the screen as loading before the first permission load, so loadConnections' result
        // always arrives after loading was set to true.
        viewModelScope.launch(optionalScope) {
            applyEffect(
                SearchLoading(true)
            )
            loadConnections()
        }
    }

    fun getEvents(): Flow<SearchState2> {
        return _eventFlow
    }

    fun getStateFlow(): StateFlow<ShareablePageSelectionUiState> = stateFlowPublic

    /** getEvents() as the screen reads it. */
    @get:JvmName("eventFlow")
    val events: Flow<SearchState2>
        get() = getEvents()

    private suspend fun loadConnections() {
        try {
            // Any exception thrown here or while mapping falls through to SearchError. SearchError
            // leaves the state untouched, including a loading flag that is still true, but it is
            // still sent to the screen.
            val userPermissions = userPermissionsUseCase(UserPermissionsUseCase.Params.Current).madeRequired()
            val permittedEntities = userPermissions.permittedEntities.map { PageEntry(it.id, it.name, it.profileImage) }
            // `== true` treats a null userPermissions51 or a null flag as "not super admin", which
            // yields PagesLoaded. Both branches carry the same entity list, and both reducers
            // replace the list and clear loading.
            if (userPermissions.userPermissions51?.pagesSuperAdmin == true) {
                applyEffect(
                    CitiesLoaded(permittedEntities)
                )
            } else {
                applyEffect(
                    PagesLoaded(permittedEntities)
                )
            }
        } catch (e: Exception) {
            applyEffect(SearchError)
        }
    }

    private suspend fun handleSelectionAction(data: PageSelectionAction.Selection) {
        // A selection resets the pager and reloads the permitted entities from scratch. The fresh
        // result replaces the shown list rather than adding to it.
        pagesLoader.reset()
        applyEffect(SearchLoading(true))
        loadConnections()
    }

    private suspend fun handleShareAction(data: PageSelectionAction.Share) {
        val result = searchUseCase.execute(
            FilteredSearch.Params(query = data.query, category = SearchCategory.PAGES)
        )
        // A Left result is dropped without any effect, so the list and loading flag stay as they
        // were. From a Right result, only FeedItem.Page entries are kept.
        if (result is Either.Right) {
            val entries = result.value.data.filterIsInstance<FeedItem.Page>().toPageEntries()
            applyEffect(SearchResultsLoaded(entries))
        }
    }

    suspend fun applyEffect(action: SearchState2) {
        // SearchError has no reducer. For every other effect, the state step runs before the send
        // below, so the screen gets the effect only after `state` reflects it.
        when (action) {
            is SearchError -> null
            is SearchResults -> transition(state) {
                reduceCities(action, it)
            }

            is PagesLoaded -> transition(state) {
                reducePages(action, it)
            }
            is CitiesLoaded -> transition(state) {
                reduceCitiesLoaded(action, it)
            }
            is SearchLoading -> transition(state) {
                reduceSelection(action, it)
            }
            is SearchResultsLoaded -> transition(state) {
                reduceSearchResults(action, it)
            }
        }
        _actionChannel.send(action)
    }

    private fun reducePages(effect: PagesLoaded, state: ShareablePageSelectionUiState): ShareablePageSelectionUiState {
        return state.copy(
            loading = false,
            vhus = effect.pages
        )
    }

    private fun reduceCitiesLoaded(effect: CitiesLoaded, state: ShareablePageSelectionUiState): ShareablePageSelectionUiState {
        return state.copy(
            loading = false,
            vhus = effect.cities
        )
    }

    private fun reduceSelection(effect: SearchLoading, state: ShareablePageSelectionUiState): ShareablePageSelectionUiState {
        return state.copy(
            loading = effect.loading,
        )
    }

    /**
     * Unlike the other reducers, this one appends. For example, shown [A, B] plus results [C]
     * gives [A, B, C], and duplicates are kept.
     */
    private fun reduceCities(effect: SearchResults, state: ShareablePageSelectionUiState): ShareablePageSelectionUiState {
        return state.copy(
            loading = false,
            vhus = state.vhus + effect.vhus
        )
    }

    private fun reduceSearchResults(effect: SearchResultsLoaded, state: ShareablePageSelectionUiState): ShareablePageSelectionUiState {
        return state.copy(
            loading = false,
            vhus = effect.vhus
        )
    }


    /**
     * Each action starts its own coroutine. If two Share searches overlap, whichever finishes last
     * decides the list, because reduceSearchResults replaces it.
     */
    fun onUserAction(action: PageSelectionAction) {
        when (action) {
            is PageSelectionAction.Selection -> viewModelScope.launch(optionalScope) {
                handleSelectionAction(action)
            }

            is PageSelectionAction.Share -> viewModelScope.launch(optionalScope) {
                handleShareAction(action)
            }
        }
    }

    fun setState(uiState: UiState) {
        // An unchecked cast: any other UiState subtype throws ClassCastException here.
        state = (uiState as ShareablePageSelectionUiState)
    }

    class Factory(
        private val pagesUseCase: GetPagesUseCase,
        private val searchUseCase: FilteredSearch,
        private val userPermissions: UserPermissionsUseCase,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): PageSelectionViewModel {
            return PageSelectionViewModel(handle, pagesUseCase, searchUseCase, userPermissions)
        }
    }

    // Publishes the current state to the state flow.
    override fun reset() {
        // Retries compareAndSet until the flow holds `state`. This means a concurrent change to
        // the flow's value between the read and the swap cannot be lost silently.
        do {
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, state))
    }
}
