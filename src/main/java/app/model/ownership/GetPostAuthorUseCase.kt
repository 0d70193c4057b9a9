package app.model.ownership

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.author.PostAuthor

/**
 * Loads the author of the post with postId.
 */
interface GetPostAuthorUseCase : UseCase<GetPostAuthorUseCase.Params, Either<Failure, PostAuthor>> {
    data class Params(val postId: String)
}
