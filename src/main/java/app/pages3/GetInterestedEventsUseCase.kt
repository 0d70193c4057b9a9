package app.pages3

import app.either.Either
import app.failure.Failure
import app.image.Album
import app.imaging.ApiContract
import kotlinx.coroutines.withContext

/** Loads every album of a page, for the gallery beside the page's photos. */
interface GetInterestedEventsUseCase : ApiContract {

    data class Request(val pageId: String)

    suspend fun execute(request: Request): Either<Failure, List<Album>>

    suspend operator fun invoke(request: Request): Either<Failure, List<Album>> =
        withContext(dispatcher) { execute(request) }
}
