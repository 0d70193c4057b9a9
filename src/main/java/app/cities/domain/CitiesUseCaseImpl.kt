package app.cities.domain

import app.network.error.PagedRequest
import app.pagination2.CityRepository
import app.pagination2.PaginationProvider
import kotlinx.coroutines.CoroutineDispatcher

/** Loads the cities that onboarding offers, one page of the city repository at a time. */
class CitiesUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val cityRepository: CityRepository
) : CitiesUseCase {

    override suspend fun execute(params: PagedRequest.PagedParams) =
        cityRepository.fetchCities(PaginationProvider(params.paginationParameter))
}
