package app.data.handler

import garbage.GarbageRepository
import garbage.usecase.GarbageAreaCountUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ItemCountHandler(
    override val dispatcher: CoroutineDispatcher,
    private val repository: GarbageRepository
) : GarbageAreaCountUseCase {
    /**
     * Loads the area's garbage types by area id alone, which is passed raw without a request object.
     */
    override suspend fun execute(params: GarbageAreaCountUseCase.Params) =
        repository.fetchGarbageTypeSettings(params.areaId)
}
