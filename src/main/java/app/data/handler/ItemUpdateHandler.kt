package app.data.handler

import garbage.ConnectWithArea
import garbage.GarbageRepository
import garbage.usecase.AreaScheduleUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ItemUpdateHandler(
    override val dispatcher: CoroutineDispatcher,
    private val repository: GarbageRepository
) : AreaScheduleUseCase {
    /**
     * The area and its notification settings from the state are sent, wrapped in a ConnectWithArea.
     */
    override suspend fun execute(params: AreaScheduleUseCase.AreaScheduleState) =
        repository.fetchGarbageAreaConnections(ConnectWithArea(params.settings))
}
