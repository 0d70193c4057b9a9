/*
 * Declares a paged request whose params hold only an enabled flag and a Pagination. The pager's
 * execute call casts its PagedParams to PagesPaginationParams before handing them to invoke, so
 * any other params type throws ClassCastException.
 */
package app.page.query

import app.either.Either
import app.failure.Failure
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.pagination.Pagination

interface PagesPagination : PagedRequest {

    suspend operator fun invoke(params: PagesPaginationParams): Either<Failure, ItemsPage>

    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> =
        invoke(params as PagesPaginationParams)

    class PagesPaginationParams(
        override val enabled: Boolean? = null,
        override val paginationParameter: Pagination
    ) : PagedRequest.PagedParams {

        override fun copyWith(enabled: Boolean?, paginationParameter: Pagination): PagesPaginationParams =
            PagesPaginationParams(enabled, paginationParameter)

        // Equality and hash depend only on paginationParameter, so two requests differing just in
        // enabled are equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PagesPaginationParams) return false
            if (paginationParameter != other.paginationParameter) return false
            return true
        }

        override fun hashCode(): Int = paginationParameter.hashCode()
    }
}
