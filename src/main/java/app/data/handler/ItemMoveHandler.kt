/*
 * Builds a GetGarbageAreasForCity from the params' city id and pagination parameter and returns
 * the repository's area details result unchanged, adding no mapping of its own.
 */
package app.data.handler

import garbage.GarbageRepository
import garbage.GetGarbageAreasForCity
import garbage.usecase.GarbageAreasForCityUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ItemMoveHandler(
    override val dispatcher: CoroutineDispatcher,
    private val repository: GarbageRepository
) : GarbageAreasForCityUseCase {
    override suspend fun execute(params: GarbageAreasForCityUseCase.Params) =
        repository.fetchGarbageAreaDetails(GetGarbageAreasForCity(params.cityId, params.paginationParameter))
}
