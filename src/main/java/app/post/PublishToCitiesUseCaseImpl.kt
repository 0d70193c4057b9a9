package app.post

import app.content.ContentItem
import app.either.Either
import app.either.map
import app.failure.Failure
import app.model.ownership.PublishToCitiesRequest
import app.repository2.PublishToCities
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Publishes a post to the selected cities through the post repository and hands back the post's
 * domain form.
 */
class PublishToCitiesUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val repository: PostRepository
) : PublishToCitiesRequest {

    override suspend fun execute(params: PublishToCitiesRequest.PublishToCitiesParams): Either<Failure, ContentItem> =
        withContext(dispatcher) {
            repository.publishToCities(PublishToCities(params.postId, params.publishedToCities)).map { it as ContentItem }
        }
}
