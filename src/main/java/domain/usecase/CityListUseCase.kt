package domain.usecase

import app.pages.request.CitiesWhereCityPageUseCase
import app.pagination2.CityRepository
import ei.J_2

class CityListUseCase(override val dispatcher: J_2, private val cityRepository: CityRepository) : CitiesWhereCityPageUseCase {

    /**
     * Only the city page id from the request reaches the repository.
     */
    override suspend fun execute(cityPageRequest: CitiesWhereCityPageUseCase.CityPageRequest) = cityRepository.listCities(cityPageRequest.cityPageId)
}
