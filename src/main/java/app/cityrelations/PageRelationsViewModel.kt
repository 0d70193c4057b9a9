/*
 * Loads a paged list of relations for one page and exposes it as a state flow and as a stream of
 * one-shot actions. At construction it loads the page's own city and then the first batch from a
 * chain of three pagers. Each Reload action appends the next batch. Every result passes through
 * handleAction, which folds it into state through transition and then sends it on the action
 * channel. Sources are tried in a fixed order (official-page cities, related cities, related
 * pages), and items whose id is already in state are dropped.
 */
package app.cityrelations

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.either.getOrNull
import app.either.toList
import app.extensions.anyMatch
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.jobs.applyBlock
import app.pagination.Pagination
import app.pages.EntityType
import app.pages.request.CitiesWhereCityPageUseCase
import app.pages.request.PageDetailQuery
import app.relations.GetRelationsQuery
import app.relations.GetRelationsQuery.RelationScope
import app.relations.GetRelationsQuery.RelationScope.RelationScopeType
import app.injection2.ViewModelFactory
import app.model4.City
import app.pages.LocalEntity.CityEntity
import app.pages.LocalEntity.PageEntity
import app.ui.categories.id
import relation.GetRelationsPaginatedParams
import relations.PageRelationsAction as UserAction
import relation.MapEventHandler
import relation.SearchEventHandler
import vhu.relations.PageType
import vhu.relations.VhuRelation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class PageRelationsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getCitiesWhereCityPageUseCase: CitiesWhereCityPageUseCase,
    private val getCitiesWhereOfficialPageUseCase: PageDetailQuery,
    getRelatedCitiesUseCase: MapEventHandler,
    getRelatedPagesUseCase: SearchEventHandler,
) : ActionViewModel(), ViewStateController<PageRelationsUiState> {

    /**
     * The screen starts in the loading state, and _state is seeded with this same value.
     */
    override var state: PageRelationsUiState = PageRelationsUiState(loading = true)
    private val _state = MutableStateFlow(state)
    val uiState = _state.asStateFlow()

    /**
     * A Channel created without a capacity is rendezvous, so send suspends until something
     * collects actionFlow.
     */
    private val action = Channel<VhuState>()
    val actionFlow = action.receiveAsFlow()

    /**
     * The page id must be present in saved state under "id", or construction fails.
     */
    private val pageId: String =
        savedStateHandle.get<String>("id") ?: throw IllegalArgumentException("id")

    /**
     * All three pagers start from Pagination.Append() and are scoped to the same pageId.
     */
    private val citiesWherePageLoader = Pager(
        useCase = getCitiesWhereOfficialPageUseCase,
        initialParams = PageDetailQuery.PageDetailParams(paginationParameter = Pagination.Append(), pageId = pageId)
    )

    private val relatedCitiesLoader = Pager(
        useCase = getRelatedCitiesUseCase,
        initialParams = GetRelationsPaginatedParams(
            pagination = Pagination.Append(),
            query = GetRelationsQuery(
                responseType = EntityType.CITY,
                scope = RelationScope(RelationScopeType.PAGE, pageId)
            )
        )
    )

    /**
     * This pager matches relatedCitiesLoader except that its responseType is PAGE.
     */
    private val relatedPagesLoader = Pager(
        useCase = getRelatedPagesUseCase,
        initialParams = GetRelationsPaginatedParams(
            pagination = Pagination.Append(),
            query = GetRelationsQuery(
                responseType = EntityType.PAGE,
                scope = RelationScope(RelationScopeType.PAGE, pageId)
            )
        )
    )

    init {
        // The initial load runs in requiredScope, while reloads use optionalScope.
        viewModelScope.launch(requiredScope) {
            fetchCityRelations()
        }
    }

    override fun reset() {
        // uiState only changes here. Setting state alone updates the backing field without emitting.
        _state.update { state }
    }

    override fun transition(originState: PageRelationsUiState, update: (PageRelationsUiState) -> PageRelationsUiState) {
        applyBlock(originState, update)
    }

    /**
     * Reload fetches the next batch and appends it; it does not restart from the first page.
     */
    fun onUserAction(userAction: UserAction) {
        when (userAction) {
            UserAction.Reload -> {
                viewModelScope.launch(optionalScope) {
                    fetchPageRelations()
                }
            }
        }
    }

    /**
     * The state transition runs before send, so the caller stays suspended until the action has
     * been received.
     */
    suspend fun handleAction(newAction: VhuState) {
        when (newAction) {
            is VhuState.Loading -> transition(state) { it.copy(loading = true) }

            is VhuState.InitialDataLoaded -> transition(state) {
                it.copy(loading = false, relations = newAction.vhus)
            }

            is VhuState.PaginatedDataLoaded -> newAction.vhus?.let { newItems ->
                transition(state) {
                    // New items go after the existing ones: [A, B] plus [C] gives [A, B, C].
                    it.copy(
                        loading = false,
                        relations = it.relations + newItems
                    )
                }
            }
        }

        action.send(newAction)
    }

    private suspend fun fetchCityRelations() {
        supervisorScope {
            try {
                handleAction(VhuState.Loading)

                val city = getCitiesWhereCityPageUseCase.execute(
                    request = CitiesWhereCityPageUseCase.CityPageRequest(pageId)
                ).getOrNull()

                // The first load uses Refresh, while fetchPageRelations uses
                // PageFlowOptionsDefault.
                val relations = collectRelatedItems(LoadType.Refresh)

                // The page's own city goes first and is not repeated among the relations
                val vhuCities = mutableListOf<VhuRelation>()
                city?.let { vhuCities.add(VhuRelation(relation = it, type = PageType.CITY)) }
                relations?.let { relatedItems ->
                    for (relatedItem in relatedItems) {
                        // Example: the city has id 7 and the relations have ids 7 and 9, giving
                        // [city 7, relation 9].
                        if (city?.id == relatedItem.relation.id) {
                            continue
                        }
                        vhuCities.add(relatedItem)
                    }
                }

                handleAction(VhuState.InitialDataLoaded(vhuCities))
            } catch (e: Exception) {
                handleAction(VhuState.InitialDataLoaded(emptyList()))
            }
        }
    }

    private suspend fun fetchPageRelations() {
        val relations = collectRelatedItems(LoadType.PageFlowOptionsDefault)
        handleAction(VhuState.PaginatedDataLoaded(relations))
    }

    // Takes the next page from the first source that still yields items:
    // cities of the official page, then related cities, then related pages.
    private suspend fun collectRelatedItems(loadType: LoadType): List<VhuRelation>? {
        // If this source has more but returns an empty page, the next source is tried. A non-empty
        // page whose items are all duplicates returns an empty list and does not fall through.
        if (citiesWherePageLoader.hasMore(loadType)) {
            val cities = citiesWherePageLoader.loadPage(loadType).itemsOf<City>()
            if (cities.isNotEmpty()) {
                return cities.mapNotNull { city ->
                    if (state.relations.anyMatch { it.relation.id == city.id }) {
                        null
                    } else {
                        VhuRelation(city, PageType.CITY)
                    }
                }
            }
        }

        if (relatedCitiesLoader.hasMore(loadType)) {
            // Related cities are matched on cityId, not on id.
            val relatedCities = relatedCitiesLoader.loadPage(loadType).itemsOf<CityEntity>()
            if (relatedCities.isNotEmpty()) {
                return relatedCities.mapNotNull { city ->
                    if (state.relations.anyMatch { it.relation.id == city.cityId }) {
                        null
                    } else {
                        VhuRelation(city, PageType.CITY)
                    }
                }
            }
        }

        // This is the last source. When it is exhausted, null is returned and the caller leaves
        // the relations unchanged.
        return if (relatedPagesLoader.hasMore(loadType)) {
            val relatedPages = relatedPagesLoader.loadPage(loadType).itemsOf<PageEntity>()
            relatedPages.mapNotNull { page ->
                if (state.relations.anyMatch { it.relation.id == page.id }) {
                    null
                } else {
                    VhuRelation(page, PageType.PAGE)
                }
            }
        } else null
    }

    /**
     * The factory passes the handle and the four use cases in constructor order. The map and
     * search handlers become the related-cities and related-pages sources.
     */
    class Factory(
        private val getCitiesWhereCityPageUseCase: CitiesWhereCityPageUseCase,
        private val getCitiesWhereOfficialPageUseCase: PageDetailQuery,
        private val getCityRelationsUseCase: MapEventHandler,
        private val getPageRelationsUseCase: SearchEventHandler,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): PageRelationsViewModel {
            return PageRelationsViewModel(
                handle,
                getCitiesWhereCityPageUseCase,
                getCitiesWhereOfficialPageUseCase,
                getCityRelationsUseCase,
                getPageRelationsUseCase
            )
        }
    }
}
