/*
 * Builds a SaveRecentSearchDTO from the search's query, type string and id, and returns the
 * repository's lookupRelations result for it.
 */
package app.search

import kotlinx.coroutines.CoroutineDispatcher
import app.search.api.SearchApi as SearchRepository
import app.search2.SaveRecentSearch as SaveRecentSearchApi
import search.model.SaveRecentSearchDTO
import app.feed3.SaveRecentSearch

class SearchUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val searchRepository: SearchRepository
) : SaveRecentSearchApi {

    /**
     * A null type falls back to the GENERAL type's string, so the DTO always carries a type.
     */
    override suspend fun execute(params: SaveRecentSearchApi.Params) = searchRepository.lookupRelations(SaveRecentSearchDTO(params.search.query, (params.search.type?.getString() ?: SaveRecentSearch.SaveSearchType.GENERAL.getString()), params.search.id))
}
