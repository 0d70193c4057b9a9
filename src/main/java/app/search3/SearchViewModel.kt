/*
 * Drives a search screen by running each user intent from onUserAction in its own coroutine, which
 * calls a use case and passes the outcome to dispatchReduction. dispatchReduction folds the event
 * into the working state field and then sends it on a channel for the screen. Observers of
 * observableState see the state only when reset copies that field into the StateFlow and also
 * stores the query in the SavedStateHandle. Autocomplete and overview requests share one job slot,
 * so a newer request, clearResults or resetResults cancels the one still running. Interest toggles
 * go to tracking use cases and, on success, are announced through InterestDispatcher, which the
 * model joins on creation and leaves when cleared.
 */
package app.search3

import app.request2.GetInterestedEventsUseCase
import app.request2.TrackEvent
import app.request2.ViewEvent
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.search3.InterestEvent
import app.search3.NavigationEvent
import app.feed3.Overview
import app.feed3.SaveRecentSearch.SaveSearchType
import app.feed3.SearchCategory
import app.feed3.SearchResults
import app.feed3.SearchTarget
import search2.Target
import app.feed3.toSearchTarget
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.imaging.ApiContract
import app.imaging.EventTrackingOps as EventTrackingListener
import app.jobs.ViewStateController
import app.imaging.InterestDispatcher
import app.imaging.InterestListener
import app.imaging.UseCase
import com.evtevan.v2.core.exception.RequiredActionFailedException
import app.search.mappers.TargetMapper
import app.failure.Failure
import app.extensions.RequiredFailureMapper
import app.extensions.simpleNameOf
import app.either.Either
import app.either.getOrThrow
import app.either.orThrow
import search2.SearchCategory as CategoryItem
import app.feed3.Place
import search2.withInterested
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.search3.ClearRecentSearches
import app.search2.FilteredSearch
import app.search2.QuerySearch
import app.search2.RecentSearches
import app.search2.SaveRecentSearch
import app.search3.SaveRecentSearchV2
import app.search2.SearchAll
import app.search2.SearchApi
import timber.log.Timber

class SearchViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val autocompleteUseCase: SearchApi,
    private val clearRecentSearchesUseCase: ClearRecentSearches,
    private val interestedEventsUseCase: GetInterestedEventsUseCase,
    private val interestedUseCase: TrackEvent,
    private val overviewUseCase: QuerySearch,
    private val recentSearchesUseCase: RecentSearches,
    private val saveRecentSearchUseCase: SaveRecentSearch,
    private val saveRecentSearchV2UseCase: SaveRecentSearchV2,
    private val searchAllUseCase: SearchAll,
    private val searchSpecificUseCase: FilteredSearch,
    private val uninterestedUseCase: ViewEvent,
    private val searchScopeMapper: TargetMapper
) : ActionViewModel(), ViewStateController<SearchUiState>, InterestListener, EventTrackingListener {

    /**
     * Holds the running autocomplete or overview request; handleAutoComplete and loadOverview
     * cancel it before starting their own, and clearResults and resetResults cancel it, so a late
     * reply for an older query never lands in the state. Category searches are not stored here.
     */
    private var searchJob: Job? = null

    /**
     * The query is restored from saved state, and reset writes it back on every emission.
     */
    override var state: SearchUiState = SearchUiState(query = savedStateHandle.get<String>("query"))

    /**
     * Starts from the restored state and changes only in reset, which copies the current state
     * field into it.
     */
    private val mutableState = MutableStateFlow(state)

    val observableState: StateFlow<SearchUiState> = mutableState.asStateFlow()

    /**
     * Created with the default capacity, which is rendezvous: each send in dispatchReduction
     * suspends until a collector takes the event, so a handler's coroutine waits there while
     * nobody collects.
     */
    private val eventChannel = Channel<NavigationEvent>()

    /**
     * A flow from consumeAsFlow may be collected only once, and eventFlow is built on this same
     * flow, so a screen collects either events or eventFlow, not both.
     */
    val events: Flow<NavigationEvent> = eventChannel.consumeAsFlow()

    /** The events as the screens collect them, mapped in one place. */
    val eventFlow: Flow<app.feed.SearchState> = events.mapNotNull { it.toSearchState() }

    /** The ids of the events the user is interested in, as the state holds them. */
    val interestedStates: Flow<Set<String>> = observableState.map { it.interestedEvents }

    override val extras: MutableMap<String, Any> = LinkedHashMap()

    /**
     * Restored from the saved Place and mapped to a domain Target. A missing entry leaves it null,
     * so requests go out with no location, while a Place the mapper rejects makes construction
     * throw IllegalArgumentException.
     */
    var selectedScope: Target? = savedStateHandle.get<Place>("parcelable")
        ?.let { searchScopeMapper.toDomain(it).getOrThrow(IllegalArgumentException("parcelable")) }
        private set

    init {
        // Paired with the unsubscribe in onCleared.
        InterestDispatcher.subscribe(this)

        // Load the ids of the events the user is already interested in
        viewModelScope.launch {
            val result = interestedEventsUseCase.execute(UseCase.None)
            // A failed lookup is ignored, leaving interestedEvents as the initial state set it.
            if (result is Either.Right) {
                val eventIds = result.value
                // Duplicate ids in the returned list collapse into one entry.
                updateState(state) { it.copy(interestedEvents = eventIds.toSet()) }
            }
        }
    }

    override fun onFailure(failure: Failure) {
    }

    /**
     * A change only sets the state: the screen turns each published state back into a request, so
     * the state is published by reset alone, when the screen is restored.
     */
    override fun transition(action: SearchUiState, operation: (SearchUiState) -> SearchUiState) {
        // The result replaces the working copy that every later handler reads through state.
        state = operation(action)
    }

    // Publishes the current state and keeps the query across process death
    override fun reset() {
        // StateFlow skips the emission when the new state equals the one it already holds.
        mutableState.update { state }
        // Only the query is stored, and the constructor reads it back under the same key.
        savedStateHandle["query"] = state.query
    }

    override fun onCleared() {
        InterestDispatcher.unsubscribe(this)
        super.onCleared()
    }

    /**
     * Logs the intent's class name inside a banner for each action.
     */
    fun onUserAction(userAction: SearchIntent) {
        Timber.i(
            """
        ----------------------------------------
        USERACTION
        ${userAction::class.simpleNameOf()}
        """.trimIndent()
        )

        // Each intent runs in its own coroutine in the model's scope, with optionalScope added to
        // its context, so several handlers may run at once and finish in any order.
        viewModelScope.launch(optionalScope) {
            // SaveRecentResult is matched as its own type, not as a SearchIntent member.
            when (userAction) {
                is SearchIntent.AutoComplete -> handleAutoComplete(userAction)
                is SearchIntent.CategorySelected -> handleCategorySelected(userAction)
                is SearchIntent.ClearRecentSearches -> handleClearRecentSearches(userAction)
                is SearchIntent.LoadOverview -> loadOverview(userAction)
                is SearchIntent.LoadRecents -> fetchRecentSearches()
                is SearchIntent.MinimumSearchCharactersNotReached -> clearResults(userAction)
                is SearchIntent.ResetSearch -> resetResults()
                is SearchIntent.SaveRecentSearch -> handleSaveRecentSearch(userAction)
                is SearchIntent.SaveRecentSearchV2 -> saveRecentSearchV2(userAction)
                is SaveRecentResult -> saveRecentResult(userAction)
                is SearchIntent.ToggleInterested -> handleInterestAction(userAction)
            }
        }
    }

    private suspend fun handleAutoComplete(action: SearchIntent.AutoComplete) {
        // The query and loading flag go into the state before the old request is cancelled.
        dispatchReduction(NavigationEvent.Loading(true, action.query))
        searchJob?.cancel()
        searchJob = viewModelScope.launch(optionalScope) {
            // The fetch runs as a child of the new job, so cancelling searchJob cancels it as
            // well.
            val suggestionsDeferred = async { fetchAutocomplete(action.query) }
            try {
                // A failed result or a failed await is reported as RequiredActionFailedException
                val suggestions = try {
                    // orThrow turns a Left into an exception through RequiredFailureMapper, so
                    // failures from the use case and from await both reach the catch below.
                    suggestionsDeferred.await().orThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    Timber.d("Failed to await required deferred value of type: " + List::class.simpleName)
                    // Any other exception is wrapped, so the rethrow always carries a
                    // RequiredActionFailedException.
                    if (e !is RequiredActionFailedException) {
                        throw RequiredActionFailedException(cause = e)
                    }
                    // e is smart-cast here, since every other type was rethrown above, so its
                    // failure can be logged.
                    Timber.d(e.failure.toString())
                    throw e
                }
                // Reached only when the await succeeds.
                dispatchReduction(NavigationEvent.SuggestionsLoaded(action.query, suggestions))
            } catch (e: Exception) {
                // Any failure only clears the loading flag, keeping the query and whatever
                // suggestions or results the state held.
                dispatchReduction(NavigationEvent.Loading(false, action.query))
            }
        }
    }

    /**
     * Autocomplete always spans every category from SearchCategory.all(), narrowed to the selected
     * scope when one is set.
     */
    private suspend fun fetchAutocomplete(query: String) =
        autocompleteUseCase.execute(
            SearchApi.Params(query, SearchCategory.all(), selectedScope?.toLocation())
        )

    private suspend fun handleCategorySelected(action: SearchIntent.CategorySelected) {
        // The selection is stored first, so it persists even when the type below maps to no domain
        // category.
        updateState(state) { it.copy(selectedCategory = action.searchCategory) }

        // ALL reuses the overview search. A null query is sent as empty text, so the Loading
        // reduction in loadOverview sets the query to an empty string.
        if (action.searchCategory == CategoryItem.CategoryType.ALL) {
            loadOverview(SearchIntent.LoadOverview(state.query ?: ""))
            return
        }

        // Types that fromType cannot map stop here with no request.
        val domainCategory = SearchCategory.fromType(action.searchCategory) ?: return
        // This job is not stored in searchJob, so a later autocomplete, overview, clearResults or
        // resetResults does not cancel it.
        viewModelScope.launch(optionalScope) {
            // The query is read from state when the async body starts.
            val resultsDeferred = async { searchCategory(state.query ?: "", domainCategory) }
            try {
                val searchResults = try {
                    resultsDeferred.await().orThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    Timber.d("Failed to await required deferred value of type: " + SearchResults::class.simpleName)
                    if (e !is RequiredActionFailedException) {
                        throw RequiredActionFailedException(cause = e)
                    }
                    Timber.d(e.failure.toString())
                    throw e
                }
                val results = searchResults.results
                // Categories come from the current state, not the response, and are re-marked so
                // only the entry matching selectedCategory is selected, then ordered by sortOrder;
                // with types ALL and X and selectedCategory X, ALL ends unselected and X selected.
                val categories = selectCurrentCategory(state.categories).sortedBy { it.type.sortOrder }
                // Highest score first, then each result is marked against the interested ids.
                val interestedResults = results.sortedByDescending { it.score }
                    .withInterested(state.interestedEvents)
                dispatchReduction(NavigationEvent.SearchResultsLoaded(interestedResults, categories))
            } catch (e: Exception) {
                // On failure the results are emptied but the category row is kept.
                val categories = selectCurrentCategory(state.categories).sortedBy { it.type.sortOrder }
                dispatchReduction(NavigationEvent.SearchResultsLoaded(emptyList(), categories))
            }
        }
    }

    private suspend fun searchCategory(query: String, category: SearchCategory) =
        searchSpecificUseCase.execute(
            FilteredSearch.Params(query = query, category = category, scope = selectedScope?.toLocation())
        )

    private suspend fun clearRecentSearches() =
        clearRecentSearchesUseCase.execute(ApiContract.UnitValue)

    private suspend fun handleClearRecentSearches(action: SearchIntent.ClearRecentSearches) {
        val result = clearRecentSearches()
        // Only a successful clear empties the list; a failure leaves the recents as they were.
        if (result is Either.Right) {
            dispatchReduction(NavigationEvent.RecentSearchesLoaded(emptyList()))
        }
    }

    private suspend fun loadOverview(action: SearchIntent.LoadOverview) {
        // Follows the same cancel, await and fall-back pattern as handleAutoComplete.
        dispatchReduction(NavigationEvent.Loading(true, action.query))
        searchJob?.cancel()
        searchJob = viewModelScope.launch(optionalScope) {
            val overviewDeferred = async {
                // Overview takes only the query and scope; the category list comes back in the
                // response.
                overviewUseCase.execute(QuerySearch.Params(action.query, selectedScope?.toLocation()))
            }
            try {
                val overview = try {
                    overviewDeferred.await().orThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    Timber.d("Failed to await required deferred value of type: " + Overview::class.simpleName)
                    if (e !is RequiredActionFailedException) {
                        throw RequiredActionFailedException(cause = e)
                    }
                    Timber.d(e.failure.toString())
                    throw e
                }
                // Categories come from the response, with ALL marked selected.
                val categories = selectCategory(overview.categories, CategoryItem.CategoryType.ALL)
                    .sortedBy { it.type.sortOrder }
                val results = overview.results.sortedByDescending { it.score }
                    .withInterested(state.interestedEvents)
                dispatchReduction(NavigationEvent.SearchResultsLoaded(results, categories))
            } catch (e: Exception) {
                // A failure only clears the loading flag, as in autocomplete.
                dispatchReduction(NavigationEvent.Loading(false, action.query))
            }
        }
    }

    private suspend fun fetchRecentSearches() {
        val result = loadRecentSearches()
        if (result is Either.Right) {
            dispatchReduction(NavigationEvent.RecentSearchesLoaded(result.value))
        }
        // On failure only the failure is logged, so the state keeps its current recents.
        if (result is Either.Left) {
            Timber.i("${result.value}: ")
        }
    }

    private suspend fun loadRecentSearches() =
        recentSearchesUseCase.execute(ApiContract.UnitValue)

    private suspend fun clearResults(action: SearchIntent.MinimumSearchCharactersNotReached) {
        // Cancelling stops a pending autocomplete or overview reply from overwriting the cleared
        // state.
        searchJob?.cancel()
        // Keeps the typed query but empties every result field and returns the selection to ALL.
        // No event is sent, so only the state changes.
        updateState(state) {
            it.copy(
                suggestions = emptyList(),
                query = action.query,
                categories = emptyList(),
                isLoading = false,
                searchResults = null,
                selectedCategory = CategoryItem.CategoryType.ALL
            )
        }
    }

    private suspend fun resetResults() {
        searchJob?.cancel()
        // Same reset as clearResults, but the query is dropped as well.
        updateState(state) {
            it.copy(
                suggestions = emptyList(),
                query = null,
                categories = emptyList(),
                isLoading = false,
                searchResults = null,
                selectedCategory = CategoryItem.CategoryType.ALL
            )
        }
        // The cached recents are shown first, or an empty list when none were loaded, and
        // fetchRecentSearches then replaces them only if its call succeeds.
        dispatchReduction(NavigationEvent.RecentSearchesLoaded(state.recentSearches ?: emptyList()))
        fetchRecentSearches()
    }

    /**
     * Wraps the three fields into the use case's record type.
     */
    private suspend fun saveRecentSearch(query: String, type: SaveSearchType?, id: String?) =
        saveRecentSearchUseCase.execute(SaveRecentSearch.Params(app.feed3.SaveRecentSearch(query, type, id)))

    private suspend fun handleSaveRecentSearch(action: SearchIntent.SaveRecentSearch) {
        saveRecentSearch(action.query, action.type, action.id)
    }

    private suspend fun saveRecentResult(action: SaveRecentResult) {
        // toSearchTarget converts the chosen result into a SearchTarget, which the V2 use case
        // then saves.
        saveRecentSearchV2UseCase.execute(SaveRecentSearchV2.Params(action.result.toSearchTarget()))
    }

    private suspend fun saveRecentSearchV2(action: SearchIntent.SaveRecentSearchV2) {
        // An id with a type wins over text. With id set, type null and query "jazz", Text("jazz")
        // is saved; with no id-type pair and no query, nothing is saved.
        val searchTarget = when {
            action.id != null && action.type != null -> {
                SearchTarget.Object(action.id, action.type)
            }
            action.query != null -> {
                SearchTarget.Text(action.query)
            }
            else -> return
        }

        saveRecentSearchV2UseCase.execute(SaveRecentSearchV2.Params(searchTarget))
    }

    private suspend fun handleInterestAction(action: SearchIntent.ToggleInterested) {
        if (action.interested) {
            markInterested(action)
        } else {
            markUninterested(action)
        }
    }

    private suspend fun markInterested(action: SearchIntent.ToggleInterested) {
        // Adding is forwarded to the channel without changing the state, then the tracking call
        // runs.
        dispatchReduction(InterestEvent.Adding(action.eventId))
        val result = interestedUseCase.execute(TrackEvent.TrackAction.WithoutUserId(action.eventId))
        // On success the change is announced through InterestDispatcher before Added is reduced
        // through onInterestAdded.
        if (result is Either.Right) {
            InterestDispatcher.notifyInterestApplied(action.eventId)
            dispatchReduction(InterestEvent.Added(action.eventId))
        }
        // Failed is forwarded with the id and changes no state here.
        if (result is Either.Left) {
            dispatchReduction(InterestEvent.Failed(action.eventId))
        }
    }

    private suspend fun markUninterested(action: SearchIntent.ToggleInterested) {
        // Mirrors markInterested with the view use case and the Removing, Removed and Failed
        // events.
        dispatchReduction(InterestEvent.Removing(action.eventId))
        val result = uninterestedUseCase.execute(ViewEvent.ViewAction.ViewWithoutUserId(action.eventId))
        if (result is Either.Right) {
            InterestDispatcher.notifyInterestRemoved(action.eventId)
            dispatchReduction(InterestEvent.Removed(action.eventId))
        }
        if (result is Either.Left) {
            dispatchReduction(InterestEvent.Failed(action.eventId))
        }
    }

    /**
     * Reads selectedCategory at call time, so results that arrive after a newer selection mark the
     * newer one.
     */
    private fun selectCurrentCategory(categories: List<CategoryItem>): List<CategoryItem> =
        categories.map { it.copy(isSelected = it.type == state.selectedCategory) }

    /**
     * Marks only entries of the given type as selected, regardless of selectedCategory.
     */
    private fun selectCategory(
        categories: List<CategoryItem>,
        type: CategoryItem.CategoryType
    ): List<CategoryItem> =
        categories.map { it.copy(isSelected = it.type == type) }

    // Reduces the event into the state, then forwards it to the event flow
    suspend fun dispatchReduction(event: NavigationEvent) {
        // Interest events reach the state only through onInterestAdded and onInterestRemoved;
        // Adding, Removing and Failed are passed on unchanged.
        when (event) {
            is InterestEvent.Added -> onInterestAdded(event.eventId)
            is InterestEvent.Adding, is InterestEvent.Failed -> Unit
            is InterestEvent.Removed -> onInterestRemoved(event.eventId)
            is InterestEvent.Removing -> Unit
            is NavigationEvent.RecentSearchesLoaded -> updateState(state) {
                // Recents clear every result field but keep the query and the selected category.
                it.copy(
                    suggestions = emptyList(),
                    recentSearches = event.recentSearches,
                    categories = emptyList(),
                    isLoading = false,
                    searchResults = null
                )
            }
            is NavigationEvent.SearchResultsLoaded -> updateState(state) {
                // Keeps the query and recentSearches, which resetResults later shows again.
                it.copy(
                    suggestions = emptyList(),
                    categories = event.categories,
                    isLoading = false,
                    searchResults = event.results
                )
            }
            is NavigationEvent.Loading -> updateState(state) {
                // Only the query and loading flag change, so earlier suggestions or results remain
                // while loading.
                it.copy(query = event.query, isLoading = event.isLoading)
            }
            is NavigationEvent.SuggestionsLoaded -> updateState(state) {
                // SuggestionsLoaded and SearchResultsLoaded each clear the other's fields, so
                // after either one the state holds only one of them.
                it.copy(
                    suggestions = event.suggestions,
                    categories = emptyList(),
                    isLoading = false,
                    searchResults = null
                )
            }
        }
        // The state is reduced before the send, so a collector receiving the event finds the state
        // field already changed.
        eventChannel.send(event)
    }

    /**
     * Holds the shared use cases and builds a new model for each SavedStateHandle it receives.
     */
    class SearchViewModelFactory(
        private val autocompleteUseCase: SearchApi,
        private val clearRecentSearchesUseCase: ClearRecentSearches,
        private val interestedEventsUseCase: GetInterestedEventsUseCase,
        private val interestedUseCase: TrackEvent,
        private val overviewUseCase: QuerySearch,
        private val recentSearchesUseCase: RecentSearches,
        private val saveRecentSearchUseCase: SaveRecentSearch,
        private val saveRecentSearchV2UseCase: SaveRecentSearchV2,
        private val searchAllUseCase: SearchAll,
        private val searchSpecificUseCase: FilteredSearch,
        private val uninterestedUseCase: ViewEvent,
        private val searchScopeMapper: TargetMapper
    ) : ViewModelFactory {
        /**
         * The handle is the only per-instance input, from which the new model restores its query
         * and scope.
         */
        override fun create(handle: SavedStateHandle): SearchViewModel {
            return SearchViewModel(
                handle,
                autocompleteUseCase,
                clearRecentSearchesUseCase,
                interestedEventsUseCase,
                interestedUseCase,
                overviewUseCase,
                recentSearchesUseCase,
                saveRecentSearchUseCase,
                saveRecentSearchV2UseCase,
                searchAllUseCase,
                searchSpecificUseCase,
                uninterestedUseCase,
                searchScopeMapper,
            )
        }
    }
}
