package domain.usecase

import app.pages.request.CityQuery
import app.pagination2.CityRepository
import kotlinx.coroutines.CoroutineDispatcher

class CityCreateUseCase(override val dispatcher: CoroutineDispatcher, private val cityRepository: CityRepository) : CityQuery,
    app.city.repository.CityRepository {

    /**
     * The whole params object goes to the repository unchanged.
     */
    override suspend fun execute(params: CityQuery.CityParams) = cityRepository.createCity(params)

    /** The city by its id, for the city information screen's use case. */
    override suspend fun getCity(cityId: String) = execute(CityQuery.CityParams(cityId))
}
