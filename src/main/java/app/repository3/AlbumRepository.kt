/*
 * Fetches a page's albums from the API and maps them to domain albums, either as a full list or
 * narrowed to a single id. Network and mapping failures short-circuit through flatMap as Left.
 */
package app.repository3

import app.album.mapper.PhotoAlbumMapper
import app.either.Either
import app.either.flatMap
import app.failure.Failure
import app.image.Album
import app.network2.CitiesApi
import app.pages.source.AlbumSource
import app.pages3.AlbumListRequest
import app.pages3.AlbumPageRequest

class AlbumRepository(
    private val pageService: CitiesApi,
    private val mapper: PhotoAlbumMapper,
) : AlbumSource {

    override suspend fun getAlbums(request: AlbumListRequest.Params): Either<Failure, List<Album>> =
        pageService.fetchAlbums(request.pageId).flatMap { mapper.toAlbumModels(it) }

    override suspend fun getAlbum(request: AlbumPageRequest.AlbumPageParams): Either<Failure, Album> =
        pageService.fetchAlbums(request.pageId).flatMap { response ->
            mapper.toAlbumModels(response).flatMap { photoAlbums ->
                val album = photoAlbums.firstOrNull { it.id == request.albumId }
                // An empty list and an unmatched id both yield Left. For example, albums with ids
                // 3 and 7 and an albumId of 5 give InvalidResponse.
                if (photoAlbums.isEmpty() || album == null) {
                    Either.Left(Failure.InvalidResponse("No album found"))
                } else {
                    Either.Right(album)
                }
            }
        }
}
