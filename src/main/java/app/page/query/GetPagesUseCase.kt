/*
 * Declares the use case that fetches one ItemsPage of pages, with GetPagesParams as its request. A
 * pager calls execute with a PagedParams, which is cast to GetPagesParams and handed to invoke, so
 * any other params type throws ClassCastException. The companion builds first requests with
 * enabled left null, and the pager derives later ones through copyWith, which keeps filter,
 * includeArchived and sorting.
 */
package app.page.query

import app.config.MediaSource
import app.either.Either
import app.failure.Failure
import app.filter.PageFilter
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.pages2.CategoryFilter
import app.pagination.Pagination

interface GetPagesUseCase : PagedRequest {

    suspend operator fun invoke(params: GetPagesParams): Either<Failure, ItemsPage>

    /** The pager's call, handed to invoke: every page request of this use case is a GetPagesParams. */
    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> =
        invoke(params as GetPagesParams)

    /**
     * By position, showCategory lands in includeArchived and source in sorting; the place overload
     * takes sorting from the PageFilter's source, or null without a filter.
     */
    companion object {
        /** The first page request, under the names the page lists give its fields. */
        fun Params(
            pagination: Pagination,
            filter: CategoryFilter? = null,
            showCategory: Boolean? = null,
            source: MediaSource? = null
        ) = GetPagesParams(null, pagination, filter, showCategory, source)

        /** The first page request for the pages of one place. */
        fun Params(pagination: Pagination, filter: PageFilter?) =
            GetPagesParams(null, pagination, sorting = filter?.source)
    }

    class GetPagesParams(
        override val enabled: Boolean? = null,
        override val paginationParameter: Pagination,
        val filter: CategoryFilter? = null,
        val includeArchived: Boolean? = null,
        val sorting: MediaSource? = null
    ) : PagedRequest.PagedParams {

        override fun copyWith(enabled: Boolean?, paginationParameter: Pagination): GetPagesParams =
            GetPagesParams(enabled, paginationParameter, filter, includeArchived, sorting)

        /**
         * Only paginationParameter and filter are compared, so requests differing just in enabled,
         * includeArchived or sorting count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as GetPagesParams
            if (paginationParameter != other.paginationParameter) return false
            if (filter != other.filter) return false
            return true
        }

        /**
         * Mixes the same two fields that equals compares, with 0 for a null filter, so equal
         * requests hash alike.
         */
        override fun hashCode(): Int {
            var result = paginationParameter.hashCode()
            result = 31 * result + (filter?.hashCode() ?: 0)
            return result
        }
    }
}
