package app.model.ownership

import app.network.error.PagedRequest
import app.pagination.Pagination
import app.posts.query.GetPostsQuery

/**
 * Paged parameters built from a posts query
 */
interface QueryRequests : PagedRequest {
    data class Params(
        override val fallback: Boolean? = null,
        override val paginationParameter: app.pagination.Pagination,
        val queryMap: GetPostsQuery
    ) : PagedRequest.PagedParams {
        /**
         * Only fallback and paging state change between pages; queryMap carries over, so every
         * page asks the same query.
         */
        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination): Params {
            return this.copy(fallback = fallback, paginationParameter = paginationParameter)
        }
    }
}
