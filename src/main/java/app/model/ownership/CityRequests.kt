package app.model.ownership

import app.network.error.PagedRequest
import app.network.error.PagedRequest.PagedParams
import app.pagination.Pagination

/**
 * Paged parameters for a city
 */
interface CityRequests : PagedRequest {
    data class CityParams(
        override val fallback: Boolean? = null,
        override val paginationParameter: Pagination,
        val cityId: String
    ) : PagedParams {
        override fun copyWith(
            fallback: Boolean?,
            paginationParameter: Pagination
        ): CityParams {
            // Builds a new CityParams by constructor position, so arguments must follow the declared
            // field order.
            return CityParams(fallback, paginationParameter, this.cityId)
        }
    }
}
