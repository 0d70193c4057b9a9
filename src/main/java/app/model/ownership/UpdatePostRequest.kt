/*
 * Declares a use case that patches selected fields of a post and returns either the updated
 * ContentItem or a Failure.
 */
package app.model.ownership

import app.content.ContentBlock
import app.content.PostCategory
import app.deeplink.Optional
import app.content.ContentItem
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import feed.model.SelectionFilter
import java.time.ZonedDateTime

interface UpdatePostRequest : UseCase<UpdatePostRequest.UpdatePostParams, Either<Failure, ContentItem>> {
    /**
     * Every field except postId defaults to a null Optional. Where the wrapped type is nullable,
     * an Optional can also carry null, but publishedToCities cannot.
     */
    data class UpdatePostParams(
        val postId: String,
        val category: Optional<PostCategory?>? = null,
        val content: Optional<List<ContentBlock>?>? = null,
        val publishAt: Optional<ZonedDateTime?>? = null,
        val publishedToCities: Optional<SelectionFilter>? = null,
        val publishUntil: Optional<ZonedDateTime?>? = null
    )
}
