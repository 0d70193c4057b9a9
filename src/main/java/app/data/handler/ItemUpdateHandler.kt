package app.data.handler

import garbage.AreaScheduleRequest
import garbage.GarbageRepository
import garbage.usecase.AreaScheduleUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ItemUpdateHandler(
    override val dispatcher: CoroutineDispatcher,
    private val repository: GarbageRepository
) : AreaScheduleUseCase {
    /**
     * Only the area id from the state is sent, wrapped in an AreaScheduleRequest.
     */
    override suspend fun execute(params: AreaScheduleUseCase.AreaScheduleState) =
        repository.fetchAreaSchedule(AreaScheduleRequest(params.areaId))
}
