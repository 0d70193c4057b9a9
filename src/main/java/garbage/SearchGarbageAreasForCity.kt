/*
 * Models a text search over one city's garbage areas as an events query. The query parameters are
 * a fixed limit and the search text, while the city id stays a field and is not sent as a
 * parameter. Equality and hashing compare both the city id and the query.
 */
package garbage

import app.pagination.EventsQuery
import app.pagination.QueryParameterMap

class SearchGarbageAreasForCity(
    val cityId: String,
    private val query: String
) : EventsQuery {
    override fun toQueryParams(): QueryParameterMap {
        val params = QueryParameterMap()
        // The limit is always 100, unlike GetGarbageAreasForCity, which takes its paging from a
        // Pagination object.
        params.put("limit", "100")
        params.put("query", query)
        return params
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchGarbageAreasForCity) return false

        if (cityId != other.cityId) return false
        if (query != other.query) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cityId.hashCode()
        result = 31 * result + query.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchGarbageAreasForCity(cityId=$cityId, query=$query)"
    }
}
