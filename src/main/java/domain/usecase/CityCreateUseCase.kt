package domain.usecase

import app.pages.request.CityQuery
import app.pagination2.CityRepository
import ei.J_2

class CityCreateUseCase(override val dispatcher: J_2, private val cityRepository: CityRepository) : CityQuery {

    /**
     * The whole params object goes to the repository unchanged.
     */
    override suspend fun execute(params: CityQuery.CityParams) = cityRepository.createCity(params)
}
