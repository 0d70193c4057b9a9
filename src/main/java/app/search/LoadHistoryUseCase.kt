package app.search

import kotlinx.coroutines.CoroutineDispatcher
import repository.SearchRepository
import searchapi.LoadHistoryApi
import usecase.UseCase

class LoadHistoryUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val searchRepository: SearchRepository
) : LoadHistoryApi {
    /**
     * Params carry no data; returns the repository catalog result unchanged.
     */
    override suspend fun execute(params: UseCase.UnitValue) = searchRepository.getCatalog()
}
