package app.post

import app.content.PostData
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/**
 * Loads a post in the form its editor works on.
 */
interface GetPostRequest : UseCase<GetPostRequest.Params, Either<Failure, PostData>> {

    data class Params(val postId: String)
}
