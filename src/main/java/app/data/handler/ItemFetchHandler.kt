/*
 * Fetches the garbage calendars of one area by passing the raw area id, with no request wrapper,
 * straight to the repository.
 */
package app.data.handler

import garbage.GarbageRepository
import garbage.usecase.CalendarsForAreaUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ItemFetchHandler(
    override val dispatcher: CoroutineDispatcher,
    private val repository: GarbageRepository
) : CalendarsForAreaUseCase {
    override suspend fun execute(params: CalendarsForAreaUseCase.Params) =
        repository.fetchGarbageCalendars(params.areaId)
}
