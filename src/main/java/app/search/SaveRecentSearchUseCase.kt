package app.search

import app.either.Either
import app.failure.Failure
import kotlinx.coroutines.CoroutineDispatcher
import mappers.SaveRecentSearchMapper
import repository.SearchRepository
import searchapi.SaveRecentSearchApi

class SaveRecentSearchUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val saveRecentSearchMapper: SaveRecentSearchMapper,
    private val searchRepository: SearchRepository
) : SaveRecentSearchApi {
    override suspend fun execute(params: SaveRecentSearchApi.Params): Either<Failure, Any?> {
        // A mapping failure is returned without calling the repository; otherwise the repository
        // result is returned as is.
        return when (val mapped = saveRecentSearchMapper.mapRecentDomain(params.recentSearch)) {
            is Either.Left -> Either.Left(mapped.failure)
            is Either.Right -> searchRepository.searchPages(mapped.value)
        }
    }
}
