package statistics

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract

/** Loads the statistics of one post of a page. */
interface PostStatisticsUseCase : ApiContract {

    data class Request(val pageId: String, val postId: String)

    suspend fun execute(request: Request): Either<Failure, Any>
}
