package app.pages.request

import app.either.Either
import app.failure.Failure
import app.feed3.SearchResult
import app.imaging.ApiContract
import app.pagination.EventsQuery
import app.pagination.QueryParameterMap

interface SearchQuery : ApiContract {

    suspend fun execute(params: SearchParams): Either<Failure, List<SearchResult.City>>

    suspend operator fun invoke(params: SearchParams): Either<Failure, List<SearchResult.City>> = execute(params)

    /** A search for the cities whose name matches searchTerm; query is the same text. */
    data class SearchParams(val searchTerm: String) {
        val query: String
            get() = searchTerm
    }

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
