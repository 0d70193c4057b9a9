/*
 * Clears the user's recent searches by calling the search API inside withContext on the injected
 * dispatcher. The repository's Either is returned unchanged as the use case's result.
 */
package app.search

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.imaging.ApiContract
import app.search.api.SearchApi as SearchRepository
import app.search3.ClearRecentSearches

class ClearHistoryUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val searchRepository: SearchRepository
) : ClearRecentSearches {
    /**
     * Params carry no data; the repository deletes the user's recent searches.
     */
    override suspend fun execute(params: ApiContract.UnitValue) = withContext(dispatcher) { searchRepository.clearRecentSearches() }
}
