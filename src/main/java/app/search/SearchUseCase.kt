package app.search

import kotlinx.coroutines.CoroutineDispatcher
import repository.SearchRepository
import searchapi.SearchUseCaseApi
import search.model.SaveRecentSearchDTO
import app.feed3.SaveRecentSearch

class SearchUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val searchRepository: SearchRepository
) : SearchUseCaseApi {

    /**
     * A search without a type is sent as GENERAL; query and id pass through unchanged.
     */
    override suspend fun execute(params: SearchUseCaseApi.Params) = searchRepository.lookupRelations(SaveRecentSearchDTO(params.search.query, (params.search.type?.string ?: SaveRecentSearch.SaveSearchType.GENERAL.string), params.search.id))
}
