package app.model.ownership

import app.content.ContentBlock
import app.content.PostCategory
import app.deeplink.Optional
import app.content.ContentItem
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import feed.model.SelectionFilter
import app.event.PostContentUiState
import app.event.toContentBlocks
import java.util.Date

interface UpdatePostRequest : UseCase<UpdatePostRequest.UpdatePostParams, Either<Failure, ContentItem>> {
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
    ) {
        /**
         * The editor's state as the post's new category, content and times. A time the state
         * leaves empty is sent as unchanged.
         */
        constructor(postId: String, state: PostContentUiState) : this(
            postId,
            category = Optional(state.selectedCategory),
            content = Optional(state.toContentBlocks()),
            publishAt = state.publishAt?.let { Optional(Date.from(it.toInstant())) },
            publishUntil = state.expireAt?.let { Optional(Date.from(it.toInstant())) }
        )
    }
}
