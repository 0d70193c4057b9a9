/*
 * Drives a screen where the user picks which cities a post is published to, and then publishes it.
 * On creation it fetches the page's own city, the post and the first page of official cities at
 * the same time, and merges them into one list with no repeated ids. It then chooses an initial
 * selection. User actions enter through onAction, and each one is launched as a coroutine that
 * ends in reduce. reduce builds the next PublishToChannelUiState, hands it to transition and sends
 * the action to the actions flow. The selection is held as a SelectionFilter. Publish enablement
 * is worked out again after every selection change.
 */
package app.event

import app.event.CityListAction.LoadMore
import app.event.CitiesPublishState.PublishSuccessful
import app.event.CitiesPublishState.Publishing
import app.event.CitiesPublishState.PublishError
import app.event.CitiesPublishState.ShowCities
import app.event.CitiesPublishState.PaginatedDataLoaded
import app.event.CitiesPublishState.LoadingState
import app.event.CitiesPublishState.EnablePublish
import app.event.CityListAction.Publish
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.awaitOptional
import app.either.awaitSuccess
import app.either.onFailure
import app.either.onSuccess
import app.either.toList
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.extensions.replaceAll
import app.extensions.replaceFirstWhere
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.injection2.ViewModelFactory
import app.pages.request.CitiesWhereCityPageUseCase
import app.pages.request.PageDetailQuery
import app.pagination.Pagination
import app.relations.GetRelationsQuery
import app.relations.GetRelationsQuery.RelationScope
import app.relations.GetRelationsQuery.RelationScope.RelationScopeType
import app.pages.LocalEntity.CityEntity
import app.pages.EntityType
import app.model.ownership.GetPostUseCase
import app.model.ownership.PublishToCitiesRequest
import app.model4.City
import app.failure.Failure
import feed.model.PublishToCity
import feed.model.SelectionFilter
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import relation.GetRelationsPaginatedParams
import relation.MapEventHandler
import vhu.relations.PageType

class PublishToChannelViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getCitiesWhereCityPageUseCase: CitiesWhereCityPageUseCase,
    private val getCitiesWhereOfficialPageUseCase: PageDetailQuery,
    private val getRelatedCitiesUseCase: MapEventHandler,
    private val postUseCase: GetPostUseCase,
    private val publishToCitiesUseCase: PublishToCitiesRequest
) : ActionViewModel(), ViewStateController<PublishToChannelUiState> {
    /**
     * When true, publishing is allowed only once the selection differs from where the post is
     * already published.
     */
    private val isModify = savedStateHandle.get<Boolean>("modify") ?: false

    /**
     * Both ids are required, so building the view model without them throws
     * IllegalArgumentException.
     */
    private val pageId = savedStateHandle.get<String>("page_id") ?: throw IllegalArgumentException()

    private val postId = savedStateHandle.get<String>("post_id") ?: throw IllegalArgumentException()

    /**
     * Urls of the cities the post was already published to. It is filled once in loadCities and
     * compared against in hasPendingChanges.
     */
    private val selectedCities = mutableSetOf<String>()

    var uiState: PublishToChannelUiState = PublishToChannelUiState()
    /**
     * Reads and writes through the controller's state go to the same uiState field.
     */
    override var state: PublishToChannelUiState by this::uiState

    /**
     * Seeded with the initial uiState; in this code it is updated only by reset().
     */
    private val mutableUiState = MutableStateFlow(uiState)

    val uiStateFlow: StateFlow<PublishToChannelUiState> = mutableUiState
    /**
     * A Channel with default capacity is a rendezvous channel, so each send in reduce suspends
     * until a collector of actions takes the value.
     */
    private val actionChannel = Channel<CitiesPublishState>()
    private val actionFlow = actionChannel.receiveAsFlow()

    /**
     * Pages through cities linked to the official page, appending each page.
     */
    private val officialPageCities = Pager(
        getCitiesWhereOfficialPageUseCase,
        PageDetailQuery.PageDetailParams(
            paginationParameter = Pagination.Append(),
            pageId = pageId
        )
    )

    /**
     * Pages through CITY relations scoped to this page. It is consulted only after the official
     * pager yields nothing more.
     */
    private val relatedCities = Pager(
        getRelatedCitiesUseCase,
        GetRelationsPaginatedParams(
            queryMap = GetRelationsQuery(
                responseType = EntityType.CITY,
                scope = RelationScope(RelationScopeType.PAGE, pageId)
            ),
            paginationParameter = Pagination.Append(),
        )
    )

    init {
        viewModelScope.launch(optionalScope) {
            // Sets loading to true before the concurrent fetch in loadCities.
            reduce(LoadingState)
            loadCities()
        }
    }

    /**
     * The AllExcept and NoneExcept filters come only from select-all or clear-all, so they always
     * count as a change. A Selected filter counts as a change only when its ids differ from the
     * original set.
     */
    private fun hasPendingChanges() = when (val selectionFilter = uiState.publishTo) {
        is SelectionFilter.AllExcept -> true
        is SelectionFilter.NoneExcept -> true
        is SelectionFilter.Selected -> !selectionFilter.selected.sameElements(selectedCities)
    }

    /**
     * In modify mode any change enables publishing. Otherwise there must be something to publish,
     * and AllExcept counts even when every city is excluded.
     */
    private fun hasSelection() = if (isModify) {
        hasPendingChanges()
    } else {
        when (val selectionFilter = uiState.publishTo) {
            is SelectionFilter.AllExcept -> true
            is SelectionFilter.NoneExcept -> selectionFilter.include.isNotEmpty()
            is SelectionFilter.Selected -> selectionFilter.selected.isNotEmpty()
        }
    }

    /**
     * For sets, equal size plus containment means the two sets are equal.
     */
    private infix fun Set<String>.sameElements(set: Set<String>) = size == set.size && containsAll(set)

    /**
     * Under AllExcept, a city not yet in the list counts as selected, so pages loaded after
     * select-all arrive checked. Under the other filters, a city is selected only if it is already
     * listed.
     */
    private fun containsCity(testId: String) = when (uiState.publishTo) {
        is SelectionFilter.AllExcept -> uiState.relatedCities.none { it.getRelationId() == testId }
        else -> uiState.relatedCities.any { it.getRelationId() == testId }
    }

    suspend fun reduce(
        action: CitiesPublishState
    ) {
        // For selection actions the nested reduce(EnablePublish) sends its value first, so
        // collectors receive EnablePublish before the action that caused it.
        when (action) {
            is PaginatedDataLoaded -> transition(uiState) { mergeCities(action, it) }
            is LoadingState -> transition(uiState) { markLoaded(it) }
            is ShowCities -> transition(uiState) { selectCities(action, it) }
            is PublishError -> Unit
            is Publishing -> Unit
            is PublishSuccessful -> Unit
            is SelectionDisabled -> {
                transition(uiState) { withSelectedCities(action, it) }
                reduce(EnablePublish(hasSelection()))
            }
            is SelectionEnabled -> {
                transition(uiState) { addOfficialCities(action, it) }
                reduce(EnablePublish(hasSelection()))
            }
            is CitySelectionChanged -> {
                transition(uiState) { toggleCityState(action, it) }
                reduce(EnablePublish(hasSelection()))
            }
            is EnablePublish -> Unit
        }

        // Every action is sent, including those that leave the state alone, such as Publishing or
        // PublishError.
        actionChannel.send(action)
    }

    private suspend fun loadCities() {
        // The three requests run concurrently. Any exception while awaiting them falls to the
        // catch below, which shows an empty list.
        coroutineScope {
            val pageDeferred = async { getCitiesWhereCityPageUseCase(CitiesWhereCityPageUseCase.CityPageRequest(pageId)) }
            val officialsDeferred = async { collectCities(LoadType.Refresh) }
            val postDeferred = async { postUseCase(GetPostUseCase.StoreRequestData(postId)) }
            try {
                val page = pageDeferred.awaitOptional()
                val post = postDeferred.awaitSuccess()
                val officials = officialsDeferred.await()

                val cities = mutableListOf<PublishToCity>()
                // Cities the post already targets come first and are marked selected.
                cities.addAll(post.publishedToCities.map { PublishToCity(it, true, PageType.CITY) })
                selectedCities.addAll(post.publishedToCities.map { it.url })
                // The page's own city is added unselected, unless the post already targets it. A
                // null page adds nothing.
                if (page != null && cities.none { it.getRelationId() == page.id }) {
                    cities.add(PublishToCity(page, false, PageType.CITY))
                }
                // Officials whose id is already in the list are skipped. A null result from
                // collectCities adds nothing.
                officials?.forEach {
                    if (cities.none { c -> c.getRelationId() == it.getRelationId() }) {
                        cities.add(it)
                    }
                }
                // With exactly one city and not in modify mode, that city is preselected and
                // publish is enabled. For example, a new post whose page has only its own city
                // starts ready to publish.
                val selection = if (isModify) {
                    reduce(EnablePublish(false))
                    cities
                } else if (cities.size == 1) {
                    reduce(EnablePublish(true))
                    cities.map { it.copy(selected = true) }
                } else {
                    reduce(EnablePublish(false))
                    cities
                }
                // ShowCities rebuilds publishTo as a Selected filter from the cities' selected
                // flags.
                reduce(ShowCities(selection))
            } catch (e: Exception) {
                reduce(ShowCities(emptyList()))
            }
        }
    }

    private suspend fun applyCityAction(action: LoadMore) {
        // Fetches the next page; mergeCities treats a null result as nothing to append.
        val cities = collectCities(LoadType.PageFlowOptionsDefault)
        reduce(PaginatedDataLoaded(cities))
    }

    // Loads the official page's cities first and only falls back to related cities once those are exhausted.
    private suspend fun collectCities(loadType: LoadType): List<PublishToCity>? {
        val loadedCities = mutableListOf<PublishToCity>()
        if (officialPageCities.hasMore(loadType)) {
            // Cities already in the list are dropped by id, and each new one gets its selected
            // flag from containsCity under the current filter.
            officialPageCities.loadPage(loadType).toList().filterIsInstance<City>().let {
                // An empty page skips straight to the related pager.
                if (it.isNullOrEmpty()) return@let
                loadedCities.addAll(it
                    .filterNot { c ->
                        uiState.relatedCities.any { pc ->
                            pc.isSameCity(c)
                        }
                    }
                    .map { c ->
                        PublishToCity(c, containsCity(c.id), PageType.CITY)
                    }
                )

                if(officialPageCities.hasMore(LoadType.PageFlowOptionsDefault)) {
                    return loadedCities
                }
            }
        }
        if (relatedCities.hasMore(loadType)) {
            // Related entities are matched to listed cities by cityId rather than by their own id.
            relatedCities.loadPage(loadType).toList().filterIsInstance<CityEntity>().let {
                if (it.isNullOrEmpty()) return@let
                loadedCities.addAll(it
                    .filterNot { rc ->
                        uiState.relatedCities.any { pc ->
                            pc.isSameOfficialPage(rc)
                        }
                    }
                    .map { r ->
                        PublishToCity(r, containsCity(r.cityId), PageType.CITY)
                    }
                )

                // Returns the list even if filtering removed every entry, giving an empty list
                // rather than null.
                return loadedCities
            }
        }

        return null
    }

    private suspend fun handlePublish(action: Publish) {
        // Publishing is sent before the request, and PublishSuccessful or PublishError after it.
        // The filter itself is sent, so AllExcept and NoneExcept reach the use case unexpanded.
        reduce(Publishing)
        publishToCitiesUseCase(
            PublishToCitiesRequest.PublishToCitiesParams(
                postId,
                uiState.publishTo
            )
        ).onSuccess {
            reduce(PublishSuccessful)
        }.onFailure {
            reduce(PublishError)
        }
    }

    private suspend fun handleSubmit(action: ChangeCitySelection) {
        reduce(CitySelectionChanged(action.cityId, action.selected))
    }

    private suspend fun handleRemove(action: ClearAll) {
        // Unchecks every listed city and switches to NoneExcept with an empty set, so later pages
        // arrive unchecked.
        reduce(SelectionDisabled(uiState.relatedCities.replaceAll { it.markUnrelated() }))
    }

    private suspend fun handleReset(action: SelectAll) {
        // Checks every listed city and switches to AllExcept with an empty set, so later pages
        // arrive checked.
        reduce(SelectionEnabled(uiState.relatedCities.replaceAll { it.markRelated() }))
    }

    private fun PublishToCity.isSameCity(other: City) = getRelationId() == other.id

    private fun PublishToCity.markUnrelated() = this.copy(selected = false)
    private fun PublishToCity.markRelated() = this.copy(selected = true)
    private fun PublishToCity.withRelation(action: CitySelectionChanged) =
        this.copy(selected = action.selected)

    private fun PublishToCity.matchesRelation(action: CitySelectionChanged) =
        this.getRelationId() == action.cityId

    private fun PublishToCity.isSameOfficialPage(other: CityEntity) = getRelationId() == other.cityId

    /**
     * Appends a loaded page to the end of the existing list and clears loading.
     */
    private fun mergeCities(
        action: PaginatedDataLoaded,
        state: PublishToChannelUiState
    ) = state.copy(
        loading = false,
        relatedCities = state.relatedCities + (action.items ?: emptyList())
    )

    /**
     * Sets loading to true.
     */
    private fun markLoaded(state: PublishToChannelUiState) =
        state.copy(loading = true)

    /**
     * For example, cities A (selected) and B (unselected) give Selected({A}) and replace the whole
     * list.
     */
    private fun selectCities(
        action: ShowCities,
        state: PublishToChannelUiState
    ) = state.copy(
        loading = false,
        publishTo = SelectionFilter.Selected(
            action.cities.filter { it.selected }.map { it.getRelationId() }.toSet()
        ),
        relatedCities = action.cities
    )

    private fun withSelectedCities(
        action: SelectionDisabled,
        state: PublishToChannelUiState
    ) = state.copy(
        publishTo = SelectionFilter.NoneExcept(emptySet()),
        relatedCities = action.items
    )

    private fun addOfficialCities(
        action: SelectionEnabled,
        state: PublishToChannelUiState
    ) = state.copy(
        publishTo = SelectionFilter.AllExcept(emptySet()),
        relatedCities = action.items
    )

    /**
     * Updates whichever filter is active. Under AllExcept(exclude = {}), deselecting c1 gives
     * exclude = {c1}. Under NoneExcept, selecting c1 adds it to include.
     */
    private fun toggleCityState(
        action: CitySelectionChanged,
        state: PublishToChannelUiState
    ) = state.copy(
        publishTo =
        when (val selectionFilter = (state.publishTo)) {
            is SelectionFilter.AllExcept -> selectionFilter.copy(
                exclude = if (action.selected) {
                    selectionFilter.exclude - action.cityId
                } else {
                    selectionFilter.exclude + action.cityId
                }
            )
            is SelectionFilter.NoneExcept -> selectionFilter.copy(
                include = if (action.selected) {
                    selectionFilter.include + action.cityId
                } else {
                    selectionFilter.include - action.cityId
                }
            )
            is SelectionFilter.Selected -> selectionFilter.copy(
                selected = if (action.selected) {
                    selectionFilter.selected + action.cityId
                } else {
                    selectionFilter.selected - action.cityId
                }
            )
        },
        relatedCities = state.relatedCities.replaceFirstWhere({ it.withRelation(action) }, {
            it.matchesRelation(
                action
            )
        })
    )

    val actions: Flow<CitiesPublishState>
        get() = actionFlow

    fun setState(state: UiState) {
        // Any UiState that is not a PublishToChannelUiState throws ClassCastException here.
        uiState = state as PublishToChannelUiState
    }

    override fun reset() {
        // Pushes the current uiState into uiStateFlow; changes made by reduce reach that flow's
        // collectors only through this call.
        mutableUiState.update { uiState }
    }

    override fun onFailure(failure: Failure) {

    }

    fun onAction(userAction: CityListAction) {
        // Each action starts its own coroutine in viewModelScope, so onAction returns at once,
        // without waiting for reduce.
        when (userAction) {
            is LoadMore -> viewModelScope.launch(optionalScope) { applyCityAction(userAction) }
            is Publish -> viewModelScope.launch(optionalScope) { handlePublish(userAction) }
            is ChangeCitySelection -> viewModelScope.launch(optionalScope) {
                handleSubmit(
                    userAction
                )
            }
            is ClearAll -> viewModelScope.launch(optionalScope) {
                handleRemove(
                    userAction
                )
            }
            is SelectAll -> viewModelScope.launch(optionalScope) {
                handleReset(
                    userAction
                )
            }
        }
    }

    class Factory(
        private val getCitiesWhereCityPageUseCase: CitiesWhereCityPageUseCase,
        private val getCitiesWhereOfficialPageUseCase: PageDetailQuery,
        private val getRelatedCitiesUseCase: MapEventHandler,
        private val postUseCase: GetPostUseCase,
        private val publishToCitiesUseCase: app.model.ownership.PublishToCitiesRequest
    ) :
        ViewModelFactory {
        /**
         * Passes the saved state handle and the five use cases in constructor order.
         */
        override fun create(handle: SavedStateHandle): PublishToChannelViewModel {
            return PublishToChannelViewModel(
                handle,
                getCitiesWhereCityPageUseCase,
                getCitiesWhereOfficialPageUseCase,
                getRelatedCitiesUseCase,
                postUseCase,
                publishToCitiesUseCase
            )
        }
    }
}
