/*
 * Builds search queries for city entities and hands them to the page repository, with results
 * published through single-event live data. A query is assembled by chaining buildCityQuery,
 * createSort and buildParameters. loadPages then runs it and registers the returned job through
 * trackJob, while observeCityList asks the user repository for the current user.
 */
package bonus.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.bonus.EntityTypeFilter
import app.injection2.ViewModelFactory
import app.sort.Sort
import app.ui.SingleEventLiveData
import app.ui2.Resource
import search.query.Pagination
import search.query.SearchQuery
import viewmodel.ThrottledViewModel
import users.UserRepository
import pages.PageRepository

class CityViewModel(
    handle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val pageRepository: PageRepository
    ) : ThrottledViewModel() {
    private val savedState: SavedStateHandle = handle

    private val _cityList: SingleEventLiveData<Resource<*>>
    val cityList: SingleEventLiveData<Resource<*>> get() = _cityList

    private val _loadState: SingleEventLiveData<Resource<*>>
    val loadState: SingleEventLiveData<Resource<*>> get() = _loadState

    init {
        _cityList = SingleEventLiveData<Resource<*>>()
        _loadState = SingleEventLiveData<Resource<*>>()
    }

    /**
     * The type is always city_entity. Null ids or a null name go to the builder unchanged.
     */
    fun buildCityQuery(
        id: List<String>? = null,
        city: String? = null
    ): EntityTypeFilter {
        return EntityTypeFilter.EntityTypeFilterBuilder()
            .addType("city_entity")
            .setIds(id)
            .setCompleteName(city)
            .build()
    }

    /**
     * Defaults are evaluated on every call, giving an unfiltered city query, a complete_name
     * ascending sort and Pagination(0, 500).
     */
    fun buildParameters(
        query: EntityTypeFilter? = buildCityQuery(),
        sort: Sort = createSort(),
        pagination: Pagination? = Pagination(0, 500)
    ) = SearchQuery(
        filter = query,
        sort = sort,
        pagination = pagination
    )

    fun createSort(
        field: String = "complete_name",
        sortOrder: Sort.SortOrder = Sort.SortOrder.ASC
    ) = Sort(
        field = field,
        order = sortOrder
    )

    /**
     * Results land in liveData, which is _loadState unless another holder is passed.
     */
    fun loadPages(
        queryParameter: SearchQuery,
        liveData: SingleEventLiveData<*> = _loadState
    ) {
        trackJob(
            pageRepository.fetchPages(
                liveData,
                queryParameter
            )
        )
    }

    /**
     * getMe writes into _cityList by default.
     */
    fun observeCityList(
        liveData: SingleEventLiveData<*> = _cityList
    ) {
        userRepository.getMe(liveData)
    }

    /** The page selection's names: the profile first, then its pages by id. */
    fun loadPages() = observeCityList()

    /**
     * Filters by ids only, leaving the name null.
     */
    fun createFilter(ids: List<String>?): EntityTypeFilter = buildCityQuery(ids)

    /**
     * Keeps the default sort and pagination.
     */
    fun filter(query: EntityTypeFilter?): SearchQuery = buildParameters(query)

    fun loadPagesWithFilter(queryParameter: SearchQuery) = loadPages(queryParameter)

    /**
     * Builds CityViewModel with the handle from create and the two repositories given here.
     */
    class CityViewModelFactory(
        private val userRepository: UserRepository,
        private val pageRepository: PageRepository
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle) = CityViewModel(
            handle,
            userRepository, pageRepository)
    }

}
