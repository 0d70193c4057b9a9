package app.pagination2

import app.pagination.Pagination

/** The pagination of a page request, as the query parameters that the request sends. */
class PaginationProvider(val pagination: Pagination) {
    val paginationParameters get() = pagination.toQueryParams()
}
