/*
 * Turns optional search filters into a query-parameter map, adding each filter only when its value
 * is non-null.
 */
package search.model

import app.pagination.EventsQuery
import app.pagination.QueryParameterMap

data class SearchFilterQueryParameter(
    val includeDescendants: Boolean?,
    val pageCategories: List<String>?,
) : EventsQuery {

    override fun toQueryParams(): QueryParameterMap {
        val parameters = QueryParameterMap()

        includeDescendants?.let {
            parameters["filter[includeCategoriesDescendants]"] = includeDescendants.toString()
        }

        pageCategories?.let {
            // Categories are comma-joined into one value, so ["a","b"] becomes "a,b".
            parameters["filter[pageCategories]"] = pageCategories.joinToString(separator = ",")
        }

        return parameters
    }
}
