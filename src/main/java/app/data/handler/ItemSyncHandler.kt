package app.data.handler

import garbage.GarbageRepository
import garbage.DorvaRaSystemQuery
import garbage.usecase.WasteManagementSystemUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ItemSyncHandler(
    override val dispatcher: CoroutineDispatcher,
    private val repository: GarbageRepository
) : WasteManagementSystemUseCase {
    /**
     * Only the city id is sent, wrapped in a DorvaRaSystemQuery.
     */
    override suspend fun execute(params: WasteManagementSystemUseCase.Params) =
        repository.fetchDorvaRaSystemData(DorvaRaSystemQuery(params.cityId))
}
