package app.pages.request

import app.either.Either
import app.failure.Failure
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.pagination.Pagination

interface PageListQuery : PagedRequest {

    /** Loads the page that params name. */
    suspend fun execute(params: PageListParams): Either<Failure, ItemsPage>

    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> = execute(params as PageListParams)

    class PageListParams(
        override val enabled: Boolean? = null,
        override val paginationParameter: Pagination
    ) : PagedRequest.PagedParams {
        /** The page asked for, under the name the city use cases read. */
        val pagination: Pagination
            get() = paginationParameter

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
