package app.model.ownership

import app.network.error.PagedRequest
import app.pagination.Pagination

/**
 * Paged parameters for a city
 */
interface CityNameRequests : PagedRequest {
    data class Params(
        override val fallback: Boolean? = null,
        override val paginationParameter: Pagination,
        val cityId: String
    ) : PagedParams {
        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination): Params {
            // Keeps cityId and takes the new fallback and paging state, passed in constructor
            // order.
            return Params(fallback, paginationParameter, cityId)
        }
    }
}
