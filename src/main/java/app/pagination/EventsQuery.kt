package app.pagination

/** A request's parameters, written as query parameters. */
interface EventsQuery {

    fun toQueryParams(): QueryParameterMap

    /** The query parameters, as the feed repository reads them. */
    val parameters: QueryParameterMap get() = toQueryParams()
}
