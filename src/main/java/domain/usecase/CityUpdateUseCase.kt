/*
 * Updates a city by passing the request's page id to the repository as the city id, along with its
 * pagination option.
 */
package domain.usecase

import app.pages.request.PageDetailQuery
import app.pagination2.CityRepository
import kotlinx.coroutines.CoroutineDispatcher

class CityUpdateUseCase(override val dispatcher: CoroutineDispatcher, private val cityRepository: CityRepository) : PageDetailQuery {

    override suspend fun execute(params: PageDetailQuery.PageDetailParams) = cityRepository.updateCity(cityId = params.pageId, paginationOption = params.pagination)
}
