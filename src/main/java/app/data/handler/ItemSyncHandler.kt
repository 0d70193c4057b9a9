/*
 * Loads waste management system data for a city from the garbage repository. The handler adds no
 * mapping or error handling, so the repository's result and any failure reach the caller as is.
 */
package app.data.handler

import garbage.GarbageRepository
import garbage.WasteManagementSystemQuery
import garbage.usecase.WasteManagementSystemUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ItemSyncHandler(
    override val dispatcher: CoroutineDispatcher,
    private val repository: GarbageRepository
) : WasteManagementSystemUseCase {
    /**
     * Only the city id is sent, wrapped in a WasteManagementSystemQuery.
     */
    override suspend fun execute(params: WasteManagementSystemUseCase.Params) =
        repository.fetchWasteManagementSystemData(WasteManagementSystemQuery(params.cityId))
}
