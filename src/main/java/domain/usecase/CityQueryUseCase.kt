/*
 * Queries one city's details by passing the parameters straight to the repository and returning
 * its result.
 */
package domain.usecase

import app.pages.request.CityDetailQuery
import app.pagination2.CityRepository
import kotlinx.coroutines.CoroutineDispatcher

class CityQueryUseCase(override val dispatcher: CoroutineDispatcher, private val cityRepository: CityRepository) : CityDetailQuery {

    override suspend fun execute(params: CityDetailQuery.CityDetailParams) = cityRepository.queryCity(params)
}
