package app.paging

import app.pagination.Pagination

/** The pagination of a list request, as the query parameters that the request sends. */
class PagingOptions(val pagination: Pagination) {
    val parameters get() = pagination.toQueryParams()
}
