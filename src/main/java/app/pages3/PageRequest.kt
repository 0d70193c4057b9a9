/*
 * Paged request for one page's items. It narrows the generic paged parameters to
 * FallbackPageParams, which add a page id to the fallback flag and pagination. copyWith keeps that
 * page id when the paging logic produces the next parameters.
 */
package app.pages3

import app.either.Either
import app.failure.Failure
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.pagination.Pagination

interface PageRequest : PagedRequest {

    suspend fun execute(params: FallbackPageParams): Either<Failure, ItemsPage>

    /**
     * Bridges the generic PagedRequest entry point to the typed execute. Any PagedParams that is
     * not a FallbackPageParams makes this cast throw ClassCastException.
     */
    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> =
        execute(params as FallbackPageParams)

    data class FallbackPageParams(
        override val fallback: Boolean? = null,
        override val paginationParameter: Pagination,
        val pageId: String
    ) : PagedRequest.PagedParams {

        fun pagination() = paginationParameter

        fun withPagination(fallback: Boolean?, paginationParameter: Pagination) =
            copy(fallback = fallback, paginationParameter = paginationParameter)

        fun isFallback() = fallback

        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination) =
            withPagination(fallback, paginationParameter)

    }

}
