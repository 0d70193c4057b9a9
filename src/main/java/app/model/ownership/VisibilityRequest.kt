/*
 * Declares a use case that sets a post's Visibility and returns either the updated ContentItem or
 * a Failure.
 */
package app.model.ownership

import app.content.Visibility
import app.content.ContentItem
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

interface VisibilityRequest : UseCase<VisibilityRequest.Params, Either<Failure, ContentItem>> {
    data class Params(val postId: String, val visibility: Visibility)
}
