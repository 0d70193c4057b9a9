/*
 * Searches a city's garbage areas by wrapping the city id and query in SearchGarbageAreasForCity
 * and returning the repository's result unchanged.
 */
package app.data.handler

import garbage.GarbageRepository
import garbage.SearchGarbageAreasForCity
import garbage.usecase.SearchGarbageAreasUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ItemSaveHandler(
    override val dispatcher: CoroutineDispatcher,
    private val repository: GarbageRepository
) : SearchGarbageAreasUseCase {
    override suspend fun execute(params: SearchGarbageAreasUseCase.Params) =
        repository.fetchGarbageAreas(
            SearchGarbageAreasForCity(params.cityId, params.query)
        )
}
