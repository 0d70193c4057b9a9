package app.paging

import app.config.MediaSource
import app.network.error.PagedRequest
import app.pagination.Pagination

interface PagingRequest : PagedRequest {
    data class Params(
        override val fallback: Boolean? = null,
        override val paginationParameter: Pagination,
        val scope: MediaSource.Scope
    ) : PagedRequest.PagedParams {
        /**
         * Keeps scope, which copyWith takes no argument for; only fallback and pagination change.
         */
        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination) =
            Params(fallback, paginationParameter, scope)
    }
}
