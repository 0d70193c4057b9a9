/*
 * Builds the request query for a page scope: the pagination parameters with all of the scope's
 * parameters merged in through putAllParameters.
 */
package app.articles

import app.config.InsightScope
import app.pagination.EventsQuery
import app.pagination.Pagination
import app.pagination.QueryParameterMap

data class Articles(
    private val scope: InsightScope.PageScope,
    private val paginationParameter: Pagination
) : EventsQuery {

    override fun toQueryParams(): QueryParameterMap {
        return paginationParameter.toQueryParams()
            .putAllParameters(scope.toQueryParams())
    }
}
