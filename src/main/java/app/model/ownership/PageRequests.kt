package app.model.ownership

import app.content.ContentBlock
import app.content.PostCategory
import app.content.Visibility
import app.imaging.ApiContract
import java.time.ZonedDateTime

/**
 * Parameters for publishing content to a page
 */
interface PageRequests : ApiContract {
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
    )
}
