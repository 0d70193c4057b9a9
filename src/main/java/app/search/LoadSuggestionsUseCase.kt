/*
 * A LoadSuggestionsApi use case with no real input: execute ignores the unit value and returns the
 * repository's getOverview result as is.
 */
package app.search

import kotlinx.coroutines.CoroutineDispatcher
import app.search.api.SearchApi as SearchRepository
import searchapi.LoadSuggestionsApi
import app.imaging.UseCase

class LoadSuggestionsUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val searchRepository: SearchRepository
) : LoadSuggestionsApi {
    override suspend fun execute(params: UseCase.UnitValue) = searchRepository.getOverview()
}
