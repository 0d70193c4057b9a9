package app.network.error

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.pagination.Pagination

/** A request that loads its results page by page, on its own dispatcher. */
interface PagedRequest : ApiContract {

    /** Loads the page that [params] name. */
    suspend fun execute(params: PagedParams): Either<Failure, ItemsPage>

    /** The parameters of one page request; a pager asks for the next page through [copyWith]. */
    interface PagedParams {
        val paginationParameter: Pagination
        val fallback: Boolean? get() = null
        val enabled: Boolean? get() = fallback

        fun copyWith(fallback: Boolean?, paginationParameter: Pagination): PagedParams
    }
}
