/*
 * The post id is wrapped in Request, and execute yields a Failure or the PostAuthor, with the
 * dispatcher coming from ApiContract.
 */
package ownership

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.author.PostAuthor

/** Loads the author of one post. */
interface PostAuthorUseCase : ApiContract {

    data class Request(val postId: String)

    suspend fun execute(request: Request): Either<Failure, PostAuthor>
}
