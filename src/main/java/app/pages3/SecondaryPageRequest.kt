package app.pages3

import app.either.Either
import app.failure.Failure
import app.image.Album

/** Loads the albums of a page beside the one album that the primary page request shows. */
interface SecondaryPageRequest : GetInterestedEventsUseCase {

    data class SecondaryPageParams(val pageId: String)

    suspend fun execute(params: SecondaryPageParams): Either<Failure, List<Album>>

    override suspend fun execute(request: GetInterestedEventsUseCase.Request): Either<Failure, List<Album>> =
        execute(SecondaryPageParams(request.pageId))
}
