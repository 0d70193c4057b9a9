/*
 * A RecentSearches use case with no real input: execute ignores the unit value and returns the
 * repository's getCatalog result unchanged.
 */
package app.search

import kotlinx.coroutines.CoroutineDispatcher
import app.imaging.ApiContract
import app.search.api.SearchApi as SearchRepository
import app.search2.RecentSearches

class LoadHistoryUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val searchRepository: SearchRepository
) : RecentSearches {
    override suspend fun execute(params: ApiContract.UnitValue) = searchRepository.getCatalog()
}
