package app.model.ownership

import app.content.ContentBlock
import app.content.PostCategory
import app.deeplink.Optional
import app.imaging.ApiContract
import feed.model.SelectionFilter
import java.util.Date

interface UpdatePostRequest : ApiContract {
    /**
     * Only postId is required; each other field defaults to a null wrapper, distinct from a
     * wrapped value.
     */
    data class UpdatePostParams(
        val postId: String,
        val category: Optional<PostCategory?>? = null,
        val content: Optional<List<ContentBlock>>? = null,
        val publishAt: Optional<Date>? = null,
        val publishedToCities: Optional<SelectionFilter>? = null,
        val publishUntil: Optional<Date>? = null
    )
}
