/*
 * Holds paging parameters narrowed to page category ids. copyWith changes only fallback and
 * pagination and keeps the id list, even when it is null.
 */
package app.model.ownership

import app.network.error.PagedRequest
import app.network.error.PagedRequest.PagedParams
import app.pagination.Pagination

/**
 * Paged parameters filtered by page category ids
 */
interface CategoryRequests : PagedRequest {
    data class Params(
        override val fallback: Boolean? = null,
        override val paginationParameter: Pagination,
        val pageCategoryIds: List<String>? = null
    ) : PagedParams {
        /**
         * Returns a new Params and leaves the receiver unchanged.
         */
        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination): Params {
            return copy(fallback = fallback, paginationParameter = paginationParameter)
        }
    }
}
