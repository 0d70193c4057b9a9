/*
 * Answers a page request by passing the fallback page parameters unchanged to the album repository
 * and returning whatever it loads.
 */
package app.album2

import app.album2.repository.AlbumRepository
import app.pages3.PageRequest
import kotlinx.coroutines.CoroutineDispatcher

class AlbumRepositoryUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val repository: AlbumRepository
) : PageRequest {
    override suspend fun execute(params: PageRequest.FallbackPageParams) =
        repository.loadPage(params)
}
