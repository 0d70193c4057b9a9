/*
 * Builds category query parameters: pagination first, then the page category ids joined with
 * commas under filter[pageCategories].
 */
package app.repository2

import app.pagination.EventsQuery
import app.pagination.PaginationParameter
import app.pagination.QueryParameterMap

data class Categories(
    val pageCategoryIds: List<String>?,
    val paginationParameter: PaginationParameter
): EventsQuery {
    override fun toQueryParams(): QueryParameterMap {
        val params = paginationParameter.toQueryParams()

        // A null list adds no filter key. An empty list still adds it with an empty value, and
        // ["a","b"] gives "a,b".
        pageCategoryIds?.let {
            params.put("filter[pageCategories]", it.joinToString(","))
        }

        return params
    }
}
