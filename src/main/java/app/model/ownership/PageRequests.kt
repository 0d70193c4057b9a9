/*
 * Declares the use case that publishes content to a page. It takes PageParams and returns either a
 * Failure or a ContentItem.
 */
package app.model.ownership

import app.content.ContentBlock
import app.content.PostCategory
import app.content.Visibility
import app.content.ContentItem
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import java.time.ZonedDateTime

/**
 * Parameters for publishing content to a page
 */
interface PageRequests : UseCase<PageRequests.PageParams, Either<Failure, ContentItem>> {
    /**
     * Only category, postResource, publishAt and publishUntil may be null. Content, pageId and
     * visibility must always be given.
     */
    data class PageParams(
        val content: List<ContentBlock>,
        val pageId: String,
        val visibility: Visibility,
        val category: PostCategory?,
        val postResource: PostResourceEntry?,
        val publishAt: ZonedDateTime?,
        val publishUntil: ZonedDateTime?
    )
}
