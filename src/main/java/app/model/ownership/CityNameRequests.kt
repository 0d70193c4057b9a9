/*
 * Holds paging parameters keyed by a city id. copyWith rebuilds them with a new fallback and
 * pagination and keeps the same cityId.
 */
package app.model.ownership

import app.network.error.PagedRequest
import app.network.error.PagedRequest.PagedParams
import app.pagination.Pagination

/**
 * Paged parameters for a city
 */
interface CityNameRequests : PagedRequest {
    data class CityNameParams(
        override val fallback: Boolean? = null,
        override val paginationParameter: Pagination,
        val cityId: String
    ) : PagedParams {
        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination): CityNameParams {
            // This is a positional constructor call, so the arguments must follow the declared
            // order fallback, paginationParameter, cityId.
            return CityNameParams(fallback, paginationParameter, cityId)
        }
    }
}
