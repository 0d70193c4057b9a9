package app.model.ownership

import app.network.error.PagedRequest
import app.pagination.Pagination
import app.posts.query.GetPostsQuery
import app.posts.query.PostsQuery

/**
 * Paged parameters built from a posts query
 */
interface QueryRequests : PagedRequest {
    data class Params(
        override val fallback: Boolean? = null,
        override val paginationParameter: app.pagination.Pagination,
        val queryMap: GetPostsQuery
    ) : PagedRequest.PagedParams {
        /** The first page of the posts that a reactions query names. */
        constructor(pagination: Pagination, query: PostsQuery) : this(null, pagination, query.toPostsQuery())

        /** The first page of the posts that a feed's filter names. */
        constructor(paging: Pagination, filter: app.posts.query.PostFilter) : this(null, paging, filter.toQuery())

        /**
         * Only fallback and paging state change between pages; queryMap carries over, so every
         * page asks the same query.
         */
        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination): Params {
            return this.copy(fallback = fallback, paginationParameter = paginationParameter)
        }
    }
}
