package ownership

import app.content.ContentItem
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract

/** Loads one post by its id, as the post insights screen shows it. */
interface ContentStreamFetcher : ApiContract {

    data class Request(val postId: String)

    suspend fun execute(request: Request): Either<Failure, ContentItem>
}
