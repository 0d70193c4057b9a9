/*
 * Serves the page opening-hours use case by passing the entity id as the city argument of
 * requestSecond and returning that call's result as is.
 */
package app.openinghours3

import api.service.ServiceApi
import kotlinx.coroutines.CoroutineDispatcher
import usecases.GetOpeningHoursForPageUseCase

class OpeningHoursLoader(
    override val dispatcher: CoroutineDispatcher,
    private val openingHoursRepository: ServiceApi
) : GetOpeningHoursForPageUseCase {
    override suspend fun fetch(entityId: String) = openingHoursRepository.requestSecond(
        city = entityId
    )
}
