/*
 * Adapts a plain load function to PagedRequest by running it on the dispatcher and casting its
 * result to Either<Failure, ItemsPage>.
 */
package app.paging

import app.config.MediaSource
import app.either.Either
import app.failure.Failure
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.pagination.Pagination
import kotlinx.coroutines.withContext

interface PagingRequest : PagedRequest {

    suspend fun load(request: Params): Any

    /**
     * Any PagedParams that is not Params fails the first cast, and a wrong load result type may
     * only fail where the Either is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> =
        withContext(dispatcher) { load(params as Params) as Either<Failure, ItemsPage> }

    data class Params(
        override val fallback: Boolean? = null,
        override val paginationParameter: Pagination,
        val scope: MediaSource.Scope
    ) : PagedRequest.PagedParams {
        /**
         * scope is carried over, so only fallback and pagination change between pages.
         */
        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination) =
            Params(fallback, paginationParameter, scope)
    }
}
