package app.model.ownership

import app.network.error.PagedRequest
import app.pagination.Pagination

/**
 * Paged parameters for a city
 */
interface CityRequests : PagedRequest {
    data class Params(
        override val fallback: Boolean? = null,
        override val paginationParameter: Pagination,
        val cityId: String
    ) : PagedParams {
        override fun copyWith(
            fallback: Boolean?,
            paginationParameter: Pagination
        ): Params {
            // Builds a new Params by constructor position, so arguments must follow the declared
            // field order.
            return Params(fallback, paginationParameter, this.cityId)
        }
    }
}
