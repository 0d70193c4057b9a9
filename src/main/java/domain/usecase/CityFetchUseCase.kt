/*
 * Fetches a page of cities by wrapping the request's pagination in a PaginationProvider and
 * returning the repository's result.
 */
package domain.usecase

import app.pages.request.PageListQuery
import app.pagination2.CityRepository
import app.pagination2.PaginationProvider
import kotlinx.coroutines.CoroutineDispatcher

class CityFetchUseCase(override val dispatcher: CoroutineDispatcher, private val cityRepository: CityRepository) : PageListQuery {

    override suspend fun execute(params: PageListQuery.PageListParams) = cityRepository.fetchCities(PaginationProvider(params.pagination))
}
