package app.pages.request

import app.network.error.PagedRequest
import app.pagination.Pagination

interface PageListQuery : PagedRequest {
    class PageListParams(
        override val enabled: Boolean? = null,
        override val paginationParameter: Pagination
    ) : PagedRequest.PagedParams {
        /**
         * Returns a new instance and leaves this one unchanged.
         */
        override fun copyWith(enabled: Boolean?, paginationParameter: Pagination): PageListParams =
            PageListParams(enabled, paginationParameter)

        // Equality only considers the pagination, not the enabled flag.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageListParams) return false
            return paginationParameter == other.paginationParameter
        }

        /**
         * Hashes only the pagination, so params that differ only in enabled get the same hash, as
         * equals requires.
         */
        override fun hashCode(): Int = paginationParameter.hashCode()
    }
}
