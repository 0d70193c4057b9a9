package app.pages.source

import app.either.Either
import app.failure.Failure
import app.image.Album
import app.pages3.AlbumListRequest
import app.pages3.AlbumPageRequest

/** Where the albums of a page come from. */
interface AlbumSource {

    suspend fun getAlbums(request: AlbumListRequest.Params): Either<Failure, List<Album>>

    suspend fun getAlbum(request: AlbumPageRequest.AlbumPageParams): Either<Failure, Album>
}
