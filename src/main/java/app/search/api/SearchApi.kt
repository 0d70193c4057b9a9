/*
 * Declares the suspend calls of the search backend, most of them returning Either with Failure on
 * the left. It also declares the parameter classes that turn a request into query parameters. Each
 * parameter class fills a QueryParameterMap in a fixed order: the text under "q" first, then each
 * optional part merged in only when it is non-null.
 */
package app.search.api

import app.either.Either
import app.failure.Failure
import app.feed3.Overview
import app.feed3.SearchCategory
import app.feed3.SearchResult
import app.feed3.SearchResults
import app.pagination.EventsQuery
import app.pagination.QueryParameterMap
import app.search.api.SearchApi.AutocompleteParams
import app.search.api.SearchApi.OverviewParams
import app.search.api.SearchApi.SearchParams
import search.model.RecentSearchListDTO
import search.model.RecentSearchV2DTO
import search.model.SaveRecentSearchDTO
import search.model.SearchFilterQueryParameter

interface SearchApi {

    /**
     * Unlike the other calls, this one returns an untyped, nullable value instead of an Either.
     */
    suspend fun getOverview(): Any?

    suspend fun getCatalog(): Either<Failure, RecentSearchListDTO>

    suspend fun overviewSearch(params: OverviewParams): Either<Failure, Overview>

    suspend fun autocomplete(autocompleteParams: AutocompleteParams): Either<Failure, List<SearchResult>>

    suspend fun search(params: SearchParams): Either<Failure, SearchResults>

    suspend fun searchPages(content: RecentSearchV2DTO): Either<Failure, Unit>

    suspend fun lookupRelations(dto: SaveRecentSearchDTO): Either<Failure, Unit>

    suspend fun clearRecentSearches(): Either<Failure, Unit>

    data class OverviewParams(
        private val query: String,
        private val scope: app.config.InsightScope?
    ) : EventsQuery {

        override fun toQueryParams() = QueryParameterMap().apply {
            put("q", query)
            // A null scope adds no parameters; otherwise the scope's own parameters are merged in.
            // The result count is always sent as 100.
            scope?.toQueryParams()?.let { putAllParameters(it) }
            put("limit", "100")
        }
    }

    data class AutocompleteParams(
        private val query: String,
        private val returnTypes: Set<SearchCategory>,
        private val scope: app.config.InsightScope? = null
    ) : EventsQuery {

        /** The form that asks for the given categories with no scope. */
        constructor(query: String, categories: Set<SearchCategory>) : this(query, categories, null)

        override fun toQueryParams() = QueryParameterMap().apply {
            put("q", query)
            // The categories are joined with commas into a single "return" value: two categories
            // whose string values are x and y give "x,y", and an empty set gives an empty string.
            put("return", returnTypes.joinToString(",") { it.string })
            scope?.toQueryParams()?.let { putAllParameters(it) }
        }
    }

    data class SearchParams(
        private val filter: SearchFilterQueryParameter?,
        private val query: String,
        private val returnType: SearchCategory?,
        private val scope: app.config.InsightScope?
    ) : EventsQuery {

        override fun toQueryParams() = QueryParameterMap().apply {
            put("q", query)
            // Return type, scope and filter are each added only when present, so a search with
            // text alone sends only "q".
            returnType?.let { put("return", it.string) }
            scope?.toQueryParams()?.let { putAllParameters(it) }
            filter?.toQueryParams()?.let { putAllParameters(it) }
        }
    }
}
