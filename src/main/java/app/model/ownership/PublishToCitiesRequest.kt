/*
 * Declares a use case that publishes a post to the cities chosen by a SelectionFilter, returning
 * either a Failure or the resulting ContentItem.
 */
package app.model.ownership

import app.content.ContentItem
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import feed.model.SelectionFilter

interface PublishToCitiesRequest : UseCase<PublishToCitiesRequest.PublishToCitiesParams, Either<Failure, ContentItem>> {
    data class PublishToCitiesParams(val postId: String, val publishedToCities: SelectionFilter)
}
