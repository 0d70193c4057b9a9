/*
 * Answers a secondary page request by passing its parameters unchanged to the photo album
 * repository's secondary page loader and returning that result as is.
 */
package app.album2

import app.album2.repository.PhotoAlbumRepository
import app.pages3.SecondaryPageRequest
import kotlinx.coroutines.CoroutineDispatcher

class PhotoAlbumSecondaryUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val photoAlbumRepository: PhotoAlbumRepository
) : SecondaryPageRequest {

    override suspend fun execute(params: SecondaryPageRequest.SecondaryPageParams) =
        photoAlbumRepository.loadSecondaryPage(params)
}
