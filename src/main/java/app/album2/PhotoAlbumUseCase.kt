/*
 * Answers an album page request by passing its parameters unchanged to the photo album
 * repository's ordinary page loader, with no mapping of the result.
 */
package app.album2

import app.album2.repository.PhotoAlbumRepository
import app.pages3.AlbumPageRequest
import kotlinx.coroutines.CoroutineDispatcher

class PhotoAlbumUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val photoAlbumRepository: PhotoAlbumRepository
) : AlbumPageRequest {

    override suspend fun execute(params: AlbumPageRequest.AlbumPageParams) =
        photoAlbumRepository.loadPage(params)
}
