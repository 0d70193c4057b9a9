package app.request2

import app.events3.GetEventsQuery
import app.network.error.PagedRequest
import app.pagination.Pagination

interface ListRequest : PagedRequest {
    data class ListParams(
        override val fallback: Boolean? = null,
        override val paginationParameter: Pagination,
        val queryMap: GetEventsQuery
    ) : PagedRequest.PagedParams {
        /** The first request of a list, under the name the screens give its pagination. */
        constructor(pagination: Pagination, queryMap: GetEventsQuery) : this(null, pagination, queryMap)

        /**
         * The copy keeps queryMap, so only fallback and pagination change between pages.
         */
        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination): ListParams =
            ListParams(fallback, paginationParameter, queryMap)
    }
}
