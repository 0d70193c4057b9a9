/*
 * Wraps the connection UUID and settings from the incoming state in an UpdateAreaConnection and
 * hands it to the repository's update call, returning that result unchanged.
 */
package app.data.handler

import garbage.GarbageRepository
import garbage.UpdateAreaConnection
import garbage.usecase.ConnectionSettingsUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ItemCreateHandler(
    override val dispatcher: CoroutineDispatcher,
    private val repository: GarbageRepository
) : ConnectionSettingsUseCase {
    override suspend fun execute(params: ConnectionSettingsUseCase.ConnectionSettingsState) =
        repository.updateAreaConnection(
            UpdateAreaConnection(params.connectionUuid, params.settings)
        )
}
