/*
 * Implements SearchApi by delegating each call to a LazyApiService. Where a typed result is
 * needed, the service response goes through flatMap into one of the injected mappers. Save, clear
 * and catalog calls return the service result as it comes. Parameter objects are turned into query
 * maps by toQueryParams before the service call.
 */
package search.data

import app.mapping3.mapList
import app.feed.mapping.FeedItemMapper
import app.mappers.ItemMapper
import app.either.flatMap
import app.feed3.RecentSearchResultsV2DTO
import app.search.api.SearchApi
import app.search.mappers.OverviewMapper
import app.search.mappers.RecentSearchListMapper
import app.search.mappers.SearchResultListMapper
import com.evtevan.v2.features.search.data.model.AutoCompleteListDTO
import network.service.LazyApiService
import search.model.OverviewDTO
import search.model.RecentSearchV2DTO
import search.model.SaveRecentSearchDTO
import search.model.SaveRecentSearchV2DTO
import search.model.SearchResultListDTO

class SearchRepository(
        private val genericAutoCompleteMapper: ItemMapper,
        private val overviewMapper: OverviewMapper,
        private val recentSearchesMapper: RecentSearchListMapper,
        private val recentSearchResultsMapper: FeedItemMapper,
        private val searchMapper: SearchResultListMapper,
        private val service: LazyApiService
) : SearchApi {

    /**
     * Passes the DTO straight to sendRequest; the response is returned without mapping.
     */
    override suspend fun lookupRelations(dto: SaveRecentSearchDTO) = service.sendRequest(dto)

    override suspend fun clearRecentSearches() = service.clearRecent()

    override suspend fun getOverview() = service.fetchFirst().flatMap {
        recentSearchResultsMapper.mapList(it.recentSearchResults)
    }

    override suspend fun getCatalog() = service.fetchSecond()
    /**
     * Wraps the content in SaveRecentSearchV2DTO before submitData; the response is returned
     * without mapping.
     */
    override suspend fun searchPages(content: RecentSearchV2DTO) = service.submitData(SaveRecentSearchV2DTO(content))

    /**
     * The query and scope go to the service as query parameters; the mapper then builds the overview.
     */
    override suspend fun overviewSearch(params: SearchApi.OverviewParams) = service.deleteItem(params.toQueryParams()).flatMap {
        overviewMapper.map(it)
    }

    /**
     * Only the autoCompletions list of the response is mapped, element by element through mapList
     * with the generic item mapper.
     */
    override suspend fun autocomplete(params: SearchApi.AutocompleteParams) = service.loadItem(params.toQueryParams()).flatMap {
        genericAutoCompleteMapper.mapList(it.autoCompletions)
    }

    /**
     * Query, return type, scope and filter go to the service as query parameters.
     */
    override suspend fun search(params: SearchApi.SearchParams) = service.updateItem(params.toQueryParams()).flatMap {
        searchMapper.map(it)
    }
}
