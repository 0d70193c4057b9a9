/*
 * Turns a city feed request into query parameters. It adds the page filter's own parameters, then
 * fallback as "true" or "false", then pagination, and skips a null filter or fallback.
 */
package app.repository2

import app.feed.model.PageFilter
import app.pagination.EventsQuery
import app.pagination.PaginationParameter
import app.pagination.QueryParameterMap

data class CityFeed(
    val cityId: String,
    val fallback: Boolean?,
    val filter: PageFilter?,
    val paginationParameter: PaginationParameter
): EventsQuery {
    override fun toQueryParams(): QueryParameterMap {
        val params = QueryParameterMap()
        filter?.let {
            params.putAllParameters(it.toQueryParams())
        }
        fallback?.let {
            params.put("fallback", it.toString())
        }
        // Pagination always goes in last, after the optional entries.
        params.putAllParameters(paginationParameter.toQueryParams())
        return params
    }
}
