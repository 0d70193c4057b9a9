package app.cities.domain

import app.either.Either
import app.failure.Failure
import app.feed3.SearchResult
import app.imaging.UseCase

/**
 * Searches the cities whose name matches a query.
 */
interface SearchCitiesUseCase : UseCase<SearchCitiesUseCase.Params, Either<Failure, List<SearchResult.City>>> {

    data class Params(val query: String)
}
