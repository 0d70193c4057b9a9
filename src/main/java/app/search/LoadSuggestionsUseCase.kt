package app.search

import kotlinx.coroutines.CoroutineDispatcher
import repository.SearchRepository
import searchapi.LoadSuggestionsApi
import usecase.UseCase

class LoadSuggestionsUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val searchRepository: SearchRepository
) : LoadSuggestionsApi {
    /**
     * Params carry no data; returns the repository overview result unchanged.
     */
    override suspend fun execute(params: UseCase.UnitValue) = searchRepository.getOverview()
}
