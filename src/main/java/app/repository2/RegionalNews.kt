/*
 * Query for a city's regional news. Like LocalNews, it writes only pagination parameters into a
 * new map and keeps cityId out of it.
 */
package app.repository2

import app.pagination.EventsQuery
import app.pagination.PaginationParameter
import app.pagination.QueryParameterMap

data class RegionalNews(
    val cityId: String,
    val paginationParameter: PaginationParameter
): EventsQuery {
    override fun toQueryParams(): QueryParameterMap {
        val params = QueryParameterMap()
        params.putAllParameters(paginationParameter.toQueryParams())
        return params
    }
}
