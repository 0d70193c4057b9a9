package app.post

import app.content.ContentItem
import app.either.Either
import app.either.map
import app.failure.Failure
import app.model.ownership.PageRequests
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Creates a post on a page through the post repository and hands back its domain form.
 */
class CreatePostUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val repository: PostRepository
) : PageRequests {

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: PageRequests.PageParams): Either<Failure, ContentItem> =
        withContext(dispatcher) {
            (repository.fetchPostsByFilter(params) as Either<Failure, Any?>).map { it as ContentItem }
        }
}
