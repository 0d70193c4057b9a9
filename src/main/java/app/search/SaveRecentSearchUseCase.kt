/*
 * Converts the given recent search to its data form with the mapper, then hands that value to the
 * repository's searchPages call and returns its result.
 */
package app.search

import app.either.Either
import app.failure.Failure
import kotlinx.coroutines.CoroutineDispatcher
import app.search.api.SearchApi as SearchRepository
import app.search.mappers.RecentSearchContentMapper
import app.search3.SaveRecentSearchV2

class SaveRecentSearchUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val saveRecentSearchMapper: RecentSearchContentMapper,
    private val searchRepository: SearchRepository
) : SaveRecentSearchV2 {
    override suspend fun execute(params: SaveRecentSearchV2.Params): Either<Failure, Unit> {
        // A mapping failure comes back as a Left and the repository is not called at all.
        return when (val mapped = saveRecentSearchMapper.toData(params.recentSearch)) {
            is Either.Left -> Either.Left(mapped.value)
            is Either.Right -> searchRepository.searchPages(mapped.value)
        }
    }
}
