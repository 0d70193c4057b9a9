package app.pages3

import app.network.error.PagedRequest
import app.pagination.Pagination

interface PageRequest : PagedRequest {

    data class Params(
        private val fallback: Boolean? = null,
        private val paginationParameter: Pagination,
        val pageId: String
    ) : PagedRequest.PagedParams {

        override fun pagination() = paginationParameter

        /**
         * Replaces fallback and pagination together, so passing null clears an earlier fallback
         * flag; pageId is kept.
         */
        override fun withPagination(fallback: Boolean?, paginationParameter: Pagination) =
            copy(fallback = fallback, paginationParameter = paginationParameter)

        override fun isFallback() = fallback

    }

}
