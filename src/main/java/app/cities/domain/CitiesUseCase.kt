package app.cities.domain

import app.network.error.PagedRequest
import app.pagination.Pagination

/**
 * Loads the pages of all cities that onboarding offers to connect with.
 */
interface CitiesUseCase : PagedRequest {

    class Params(
        override val enabled: Boolean? = null,
        val page: Pagination,
    ) : PagedRequest.PagedParams {
        override val paginationParameter: Pagination
            get() = page

        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination): Params =
            Params(fallback, paginationParameter)
    }
}
