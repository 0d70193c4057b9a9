/*
 * Asks the repository to delete an area connection by wrapping only the connection id from the
 * params in a DeleteAreaConnectionRequest, returning its result unchanged.
 */
package app.data.handler

import garbage.DeleteAreaConnectionRequest
import garbage.GarbageRepository
import garbage.usecase.DeleteAreaConnectionUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ItemDeleteHandler(
    override val dispatcher: CoroutineDispatcher,
    private val repository: GarbageRepository
) : DeleteAreaConnectionUseCase {
    override suspend fun execute(params: DeleteAreaConnectionUseCase.Params) =
        repository.deleteAreaConnection(DeleteAreaConnectionRequest(params.connectionId))
}
