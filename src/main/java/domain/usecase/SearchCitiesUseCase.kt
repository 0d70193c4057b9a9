/*
 * Searches cities through the autocomplete API, limited to the cities category. The onboarding
 * Params contract copies its query into SearchParams and reuses the same search.
 */
package domain.usecase

import app.either.Either
import app.failure.Failure
import app.feed3.SearchCategory
import app.feed3.SearchResult
import app.pages.request.SearchQuery
import app.search.api.SearchApi
import kotlinx.coroutines.CoroutineDispatcher

class SearchCitiesUseCase(override val dispatcher: CoroutineDispatcher, private val searchRepository: SearchApi) : SearchQuery,
    app.cities.domain.SearchCitiesUseCase {

    /** The same search under the use-case contract that the onboarding city list calls. */
    override suspend fun execute(params: app.cities.domain.SearchCitiesUseCase.Params) =
        execute(SearchQuery.SearchParams(searchTerm = params.query))

    override suspend fun execute(params: SearchQuery.SearchParams): Either<Failure, List<SearchResult.City>> {
        val result =
            searchRepository.autocomplete(
                autocompleteParams = SearchApi.AutocompleteParams(
                    query = params.query,
                    categories = setOf(SearchCategory.CITIES)
                )
            )

        // A failure is passed through unchanged. On success only City results are kept and any
        // other result types are dropped; an empty list is still a success.
        return when (result) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(
                result.value.filterIsInstance<SearchResult.City>()
            )
        }
    }
}
