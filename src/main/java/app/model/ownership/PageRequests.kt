package app.model.ownership

import app.content.ContentBlock
import app.content.PostCategory
import app.content.Visibility
import app.content.ContentItem
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.config.TimeZones
import app.event.PostContentUiState
import app.event.toContentBlocks
import java.time.ZonedDateTime

/**
 * Parameters for publishing content to a page
 */
interface PageRequests : UseCase<PageRequests.PageParams, Either<Failure, ContentItem>> {
    /**
     * Only content, pageId and visibility are required; the other fields may be null.
     */
    data class PageParams(
        val content: List<ContentBlock>,
        val pageId: String,
        val visibility: Visibility,
        val category: PostCategory?,
        val postResource: PostResourceEntry?,
        val publishAt: ZonedDateTime?,
        val publishUntil: ZonedDateTime?
    ) {
        /** The post that the editor's state describes, for the page; its times in the Vienna zone. */
        constructor(pageId: String, state: PostContentUiState) : this(
            state.toContentBlocks(),
            pageId,
            state.visibility,
            state.selectedCategory,
            state.toPageLink(),
            state.publishAt?.withZoneSameInstant(TimeZones.vienna),
            state.expireAt?.withZoneSameInstant(TimeZones.vienna)
        )
    }
}
