package domain.usecase

import app.pages.request.CityQuery
import app.pagination2.CityRepository
import kotlinx.coroutines.CoroutineDispatcher

class CityCreateUseCase(override val dispatcher: CoroutineDispatcher, private val cityRepository: CityRepository) : CityQuery {

    /**
     * The whole params object goes to the repository unchanged.
     */
    override suspend fun execute(params: CityQuery.CityParams) = cityRepository.createCity(params)
}
