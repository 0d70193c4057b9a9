package app.pages.request

import app.imaging.ApiContract
import app.pagination.EventsQuery
import app.pagination.QueryParameterMap

interface SearchQuery : ApiContract {
    data class Params(
        val query: String,
    ) : EventsQuery {
        /**
         * Rebuilt on every call; for example, query "park" gives the single entry query=park.
         */
        override fun toQueryParams(): QueryParameterMap =
            QueryParameterMap().apply {
                put(SEARCH_QUERY_KEY, query)
            }

        companion object {
            private const val SEARCH_QUERY_KEY = "query"
        }
    }
}
