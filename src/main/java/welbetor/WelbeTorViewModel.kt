package welbetor

import androidx.lifecycle.SavedStateHandle
import app.bonus.ChildOfFilter
import app.bonus.CouponFilter
import app.welbetor.WelbeTorInteractor
import app.welbetor.RequestHandler
import search.query.Pagination
import app.sort.Sort
import app.ui.SingleEventLiveData
import com.evtevan.cities.features.bonus_world._features.filtering.data.WelbeTorFilterPref
import search.query.SearchQuery
import viewmodel.ThrottledViewModel
import app.injection2.ViewModelFactory

/**
 * Results are posted to the SingleEventLiveData fields below, not returned.
 */
class WelbeTorViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val welbeTorRepository: WelbeTorInteractor,
    private val categoryRepository: RequestHandler
) : ThrottledViewModel() {

    fun createDefaultQuery() = SearchQuery(
        filter = ChildOfFilter.ChildOfFilterBuilder()
            .setChildOf(true)
            .build(),
    )


    fun buildFilter(
        bonusFilter: WelbeTorFilterPref? = null,
        query: String? = null,
        categoryIds: List<String>? = null
    ): CouponFilter {
        // The first match wins: my-bonus-world-only takes precedence over filtered pages, and with
        // neither set the filter is empty.
        val baseFilter = when {
            bonusFilter?.isMyWelbeTorOnly == true -> CouponFilter(
                propagateLoyaltySystemsFollowing = true
            )

            // A null or empty page list falls through to the empty default filter.
            bonusFilter != null && bonusFilter.filteredPages?.isNotEmpty() == true -> {
                CouponFilter(
                    entityIds = bonusFilter.toList(),
                    selfInclude = true
                )
            }

            else -> CouponFilter()
        }

        // Null categoryIds keeps the base filter's categories, while an empty list replaces them.
        // The query is always overwritten, even with null.
        return if (categoryIds != null) {
            baseFilter.copy(query = query, categoryIds = categoryIds)
        } else {
            baseFilter.copy(query = query)
        }
    }

    /**
     * Defaults give Pagination(0, 10) sorted by title ascending.
     */
    fun buildQueryParameter(
        filter: CouponFilter = buildFilter(),
        pagination: Pagination = Pagination(0, 10),
        sort: Sort = Sort("title", Sort.SortOrder.ASC)
    ): SearchQuery {
        return SearchQuery(filter = filter, sort = sort, pagination = pagination)
    }

    fun loadCategories(categoryQP: SearchQuery) {
        categoryRepository.subscribe(categoriesLiveData, categoryQP)
    }


    fun loadFilteredCoupons(queryParameter: SearchQuery) {
        trackJob(
            welbeTorRepository.fetchOfferDetails(
                filterLiveData,
                queryParameter,
            ),
        )
    }

    /**
     * Declared below the functions that use them, which works because those functions only run
     * after construction.
     */
    val filterLiveData = SingleEventLiveData<SearchQuery>()
    /**
     * Runs only if requestIfAllowed permits the "coupons" key, and its result is returned as is.
     */
    fun fetchCoupons(queryParameter: SearchQuery?): Boolean? =
        requestIfAllowed("coupons", queryParameter) {
            trackJob(
                welbeTorRepository.fetchLinkedVoucher(
                    couponsLiveData,
                    queryParameter
                )
            )
        }

    val couponsLiveData = SingleEventLiveData<SearchQuery>()
    val categoriesLiveData = SingleEventLiveData<SearchQuery>()

    /**
     * Every created instance shares the same two repositories but gets its own SavedStateHandle.
     */
    class Factory(
        private val welbeTorRepository: WelbeTorInteractor,
        private val categoryRepository: RequestHandler
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle) = WelbeTorViewModel(
            savedStateHandle = handle,
            welbeTorRepository = welbeTorRepository,
            categoryRepository = categoryRepository,
        )
    }

    companion object
}
