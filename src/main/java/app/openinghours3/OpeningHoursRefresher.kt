/*
 * Serves the public holidays use case by passing the entity id as the city argument of
 * requestFirst and returning its result unchanged.
 */
package app.openinghours3

import api.service.ServiceApi
import kotlinx.coroutines.CoroutineDispatcher
import usecases.PublicHolidaysUseCase

class OpeningHoursRefresher(
    override val dispatcher: CoroutineDispatcher,
    private val openingHoursRepository: ServiceApi
) : PublicHolidaysUseCase {
    override suspend fun refresh(entityId: String) = openingHoursRepository.requestFirst(
        city = entityId
    )
}
