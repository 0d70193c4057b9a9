/*
 * Contract for loading one album of a page, given the page and album ids. invoke runs execute
 * inside withContext on the contract's dispatcher, so callers need not switch threads themselves.
 */
package app.pages3

import app.either.Either
import app.failure.Failure
import app.image.Album
import app.imaging.ApiContract
import kotlinx.coroutines.withContext

interface AlbumPageRequest : ApiContract {

    data class AlbumPageParams(
        val pageId: String,
        val albumId: String
    )

    suspend fun execute(params: AlbumPageParams): Either<Failure, Album>

    suspend operator fun invoke(params: AlbumPageParams): Either<Failure, Album> =
        withContext(dispatcher) { execute(params) }
}
