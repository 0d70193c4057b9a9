/*
 * Models a request for one city's garbage areas as a paginated events query. The city id is kept
 * as a public field, and only the pagination settings turn into query parameters. Equality,
 * hashing and the string form all use both fields.
 */
package garbage

import app.pagination.EventsQuery
import app.pagination.Pagination
import app.pagination.QueryParameterMap

class GetGarbageAreasForCity(
    val cityId: String,
    private val paginationParameter: Pagination
) : EventsQuery {
    /**
     * Adds no parameter for cityId; the result is exactly what the Pagination object produces.
     */
    override fun toQueryParams(): QueryParameterMap {
        return paginationParameter.toQueryParams()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetGarbageAreasForCity) return false

        if (cityId != other.cityId) return false
        if (paginationParameter != other.paginationParameter) return false

        return true
    }

    /**
     * Combines both hashes with the multiplier 31, so instances that are equal under equals hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = cityId.hashCode()
        result = 31 * result + paginationParameter.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetGarbageAreasForCity(cityId=$cityId, paginationParameter=$paginationParameter)"
    }
}
