package app.model.ownership

import app.content.ContentItem
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/**
 * Loads one post by its id.
 */
interface GetPostUseCase : UseCase<GetPostUseCase.StoreRequestData, Either<Failure, ContentItem>> {
    data class StoreRequestData(val postId: String)
}
