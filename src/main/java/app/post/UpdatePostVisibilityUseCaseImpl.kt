/*
 * Sends the new visibility's string value to the posts API, then maps the updated post that comes
 * back through PostItemMapper.
 */
package app.post

import api.content.PostApi
import app.content.ContentItem
import app.either.Either
import app.either.flatMap
import app.either.map
import app.failure.Failure
import app.feed.model.VisibilityUpdateDTO
import app.mapper3.PostItemMapper
import app.model.ownership.VisibilityRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Sets a post's visibility through the posts API and maps the updated post to its domain form.
 */
class UpdatePostVisibilityUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val service: PostApi,
    private val postItemMapper: PostItemMapper
) : VisibilityRequest {

    override suspend fun execute(params: VisibilityRequest.Params): Either<Failure, ContentItem> =
        withContext(dispatcher) {
            // A failed update skips mapping and stays Left; the cast to ContentItem throws if the
            // mapper yields another type.
            service.updatePostVisibility(params.postId, VisibilityUpdateDTO(params.visibility.string)).flatMap { post ->
                postItemMapper.mapItem(post).map { it as ContentItem }
            }
        }
}
