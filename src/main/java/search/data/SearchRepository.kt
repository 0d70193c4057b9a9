package search.data

import app.autocomplete.GenericAutoCompleteMapper
import app.either.flatMap
import app.feed3.RecentSearchResultsDto
import app.search.api.SearchApi
import app.search.mappers.OverviewMapper
import app.search.mappers.RecentSearchResultsMapper
import app.search.mappers.RecentSearchesMapper
import app.search.mappers.SearchMapper
import network.service.LazyApiService
import search.model.AutoCompleteListDto
import search.model.ContentStreamFetcher
import search.model.OverviewDTO
import search.model.RecentSearchContent
import search.model.SaveRecentSearchDTO
import search.model.SearchResultList

/**
 * Each call forwards to the service; only some responses are reshaped by a mapper before being
 * returned.
 */
class SearchRepository(
        private val genericAutoCompleteMapper: GenericAutoCompleteMapper,
        private val overviewMapper: OverviewMapper,
        private val recentSearchesMapper: RecentSearchesMapper,
        private val recentSearchResultsMapper: RecentSearchResultsMapper,
        private val searchMapper: SearchMapper,
        private val service: LazyApiService
) : SearchApi {

    override suspend fun lookupRelations(dto: SaveRecentSearchDTO) = service.sendRequest(dto)

    /**
     * Only the recentSearchResults field of the response is mapped; its other fields are dropped.
     */
    override suspend fun getOverview() = service.fetchFirst().flatMap<RecentSearchResultsDto> {
        recentSearchResultsMapper.mapList(it.recentSearchResults)
    }

    /**
     * These results are returned as the service gives them, with no mapping.
     */
    override suspend fun getCatalog() = service.fetchSecond()
    override suspend fun searchPages(content: RecentSearchContent) = service.submitData(ContentStreamFetcher(content))

    /**
     * Only the query from params is sent; the mapper then builds the OverviewDTO.
     */
    override suspend fun overviewSearch(params: SearchApi.OverviewParams) = service.deleteItem(params.query).flatMap<OverviewDTO> {
        overviewMapper.mapSearchResult(it)
    }

    override suspend fun autocomplete(params: SearchApi.AutocompleteParams) = service.loadItem(params.query).flatMap<AutoCompleteListDto> {
        genericAutoCompleteMapper.mapList(it.autoCompletions)
    }

    /**
     * Only params.filter reaches the service.
     */
    override suspend fun search(params: SearchApi.SearchParams) = service.updateItem(params.filter).flatMap<SearchResultList> {
        searchMapper.mapResultList(it)
    }
}
