package app.openinghours3

import api.service.ServiceApi
import kotlinx.coroutines.CoroutineDispatcher
import markers.FirstMarker

class OpeningHoursLoader(
    override val dispatcher: CoroutineDispatcher,
    private val openingHoursRepository: ServiceApi
) : FirstMarker<String> {
    /**
     * fetch calls requestSecond, whereas the refresher calls requestFirst; the entity id is sent
     * as city.
     */
    override suspend fun fetch(entityId: String) = openingHoursRepository.requestSecond(
        city = entityId
    )
}
