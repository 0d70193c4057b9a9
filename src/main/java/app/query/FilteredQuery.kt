package app.query

import app.either.Either
import app.failure.Failure
import app.media.PlaylistSection
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.notice2.CategoryFilter
import app.notice2.SortOrder
import app.pagination.Pagination
import notices.request.NoticeListRequest

/**
 * Filtered query for notice board
 */
interface FilteredQuery : PagedRequest {

    /** Loads one page of the city's notices, filtered and sorted as the params say. */
    suspend fun execute(params: Params): Either<Failure, ItemsPage>

    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> =
        execute(params as Params)

    /**
     * Filter and sort default to null and reach the request as null.
     */
    data class Params(
        override val fallback: Boolean? = null,
        override val paginationParameter: Pagination,
        val cityId: String,
        val filter: CategoryFilter? = null,
        val period: PlaylistSection,
        val sort: SortOrder? = null,
        val query: String? = null,
    ) : PagedRequest.PagedParams {
        /**
         * Arguments are positional in constructor order. Only fallback and pagination change, so
         * city, filter, period, sort and query carry over to the next page.
         */
        override fun copyWith(
            fallback: Boolean?,
            paginationParameter: Pagination,
        ) = Params(fallback, paginationParameter, cityId, filter, period, sort, query)

        fun toQuery(): NoticeListRequest = NoticeListRequest(
            cityId = cityId,
            categories = filter,
            paginationParameter = paginationParameter,
            period = period,
            sortBy = sort,
            query = query,
        )
    }

}
