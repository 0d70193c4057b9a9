package app.pages.request

import app.either.Either
import app.failure.Failure
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.pagination.Pagination

interface PageDetailQuery : PagedRequest {

    /** Loads the page that params name. */
    suspend fun execute(params: PageDetailParams): Either<Failure, ItemsPage>

    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> = execute(params as PageDetailParams)

    class PageDetailParams(
        override val enabled: Boolean? = null,
        override val paginationParameter: Pagination,
        val pageId: String,
    ) : PagedRequest.PagedParams {
        /** The page asked for, under the name the city use cases read. */
        val pagination: Pagination
            get() = paginationParameter

        /**
         * pageId is carried over; only enabled and the pagination can be replaced.
         */
        override fun copyWith(enabled: Boolean?, paginationParameter: Pagination): PageDetailParams =
            PageDetailParams(enabled, paginationParameter, pageId)

        // Equality considers the pagination and the page id, not the enabled flag.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageDetailParams) return false
            if (paginationParameter != other.paginationParameter) return false
            return pageId == other.pageId
        }

        /**
         * Hashes the same two fields equals compares; a field added to equals must be added here
         * too.
         */
        override fun hashCode(): Int = paginationParameter.hashCode() * 31 + pageId.hashCode()
    }
}
