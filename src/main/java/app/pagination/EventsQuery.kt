package app.pagination

/** A request's parameters, written as query parameters. */
interface EventsQuery {

    fun toQueryParams(): QueryParameterMap
}
