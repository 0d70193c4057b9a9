package app.network.error

import app.pagination.Pagination

/** A request that loads its results page by page. */
interface PagedRequest {
    /** The parameters of one page request; a pager asks for the next page through [copyWith]. */
    interface PagedParams {
        val paginationParameter: Pagination
        val fallback: Boolean? get() = null
        val enabled: Boolean? get() = fallback

        fun copyWith(fallback: Boolean?, paginationParameter: Pagination): PagedParams
    }
}
