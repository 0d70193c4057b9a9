/*
 * Lists the cities for one page by passing only the request's page id to the repository and
 * returning its result unchanged.
 */
package domain.usecase

import app.pages.request.CitiesWhereCityPageUseCase
import app.pagination2.CityRepository
import kotlinx.coroutines.CoroutineDispatcher

class CityListUseCase(override val dispatcher: CoroutineDispatcher, private val cityRepository: CityRepository) : CitiesWhereCityPageUseCase {

    override suspend fun execute(cityPageRequest: CitiesWhereCityPageUseCase.CityPageRequest) = cityRepository.listCities(cityPageRequest.pageId)
}
