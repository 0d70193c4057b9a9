/*
 * Holds the notice list screen state as an immutable value, where every with, add and reset method
 * returns a changed copy, so callers must keep the returned instance. The methods that deliver
 * data (withCategories, withNotices, addNotices) also clear loading. buildParams turns the
 * selected category, period and sort into query parameters for one city.
 */
package app.noticeboard

import app.extensions.listOfNullable
import app.media.PlaylistSection
import app.notice2.CategoryFilter
import app.notice2.SortOrder
import app.pagination.Pagination
import app.query.FilteredQuery
import app.jobs.UiState

internal data class NoticeListUiState(
    val categories: List<Category> = emptyList(),
    val loading: Boolean = false,
    val notices: List<Any> = emptyList(),
    val period: PlaylistSection = PlaylistSection.CURRENT,
    val query: String? = null,
    val selectedCategory: String = "all",
    val sort: SortOrder = SortOrder.PUBLISHED_DATE_DESC,
) : UiState {
    fun withSort(sort: SortOrder): NoticeListUiState = copy(sort = sort)
    fun withCategory(category: String): NoticeListUiState = copy(selectedCategory = category)
    fun withCategories(categories: List<Category>, notices: List<Any>, selectedCategory: String): NoticeListUiState {
        return copy(
            categories = categories,
            notices = notices,
            selectedCategory = selectedCategory,
            loading = false,
        )
    }

    fun withLoading(loading: Boolean): NoticeListUiState = copy(loading = loading)
    fun withNotices(notices: List<Any>): NoticeListUiState = copy(
        loading = false,
        notices = notices,
        query = null,
    )

    /**
     * Appends to the current list rather than replacing it, so 10 shown notices plus 5 new ones
     * gives 15; unlike withNotices it leaves query unchanged.
     */
    fun addNotices(notices: List<Any>): NoticeListUiState = copy(
        loading = false,
        notices = this.notices + notices,
    )

    fun withQuery(query: String): NoticeListUiState = copy(query = query)
    fun reset(): NoticeListUiState = copy(query = null)

    fun buildParams(cityId: String): FilteredQuery.Params {
        // The literal "all" means no category, so filter below becomes null; any other value is
        // sent as a single category name or id.
        val categoryId = if (selectedCategory == "all") null else selectedCategory

        return FilteredQuery.Params(
            paginationParameter = Pagination.Append(),
            cityId = cityId,
            filter = categoryId?.let {
                CategoryFilter(
                    categoryNamesOrIds = listOfNullable(it),
                )
            },
            period = period,
            sort = sort,
        )
    }
}
