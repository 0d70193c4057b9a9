/*
 * Holds paging parameters for one city, with an optional ItemModel filter. copyWith replaces only
 * fallback and pagination, so cityId and filter stay the same on each page change.
 */
package app.model.ownership

import app.content.ItemModel
import app.network.error.PagedRequest
import app.network.error.PagedRequest.PagedParams
import app.pagination.Pagination

/**
 * Paged parameters for a city with an optional filter
 */
interface CityFilterRequests : PagedRequest {
    data class Params(
        override val fallback: Boolean? = null,
        override val paginationParameter: Pagination,
        val filter: ItemModel? = null,
        val cityId: String
    ) : PagedParams {
        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination): Params {
            // The filter is carried over as it is, whether it is null or set.
            return copy(fallback = fallback, paginationParameter = paginationParameter)
        }
    }
}
