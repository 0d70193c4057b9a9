/*
 * Query for a city's local news. Its map holds only the pagination parameters, and cityId is kept
 * on the object but not written to the map.
 */
package app.repository2

import app.pagination.EventsQuery
import app.pagination.PaginationParameter
import app.pagination.QueryParameterMap

data class LocalNews(val cityId: String, val paginationParameter: PaginationParameter): EventsQuery {
    override fun toQueryParams(): QueryParameterMap {
        val params = QueryParameterMap()
        params.putAllParameters(paginationParameter.toQueryParams())
        return params
    }
}
