/*
 * Holds the inputs of a posts query: a period section, a media source scope and an optional
 * filter, which is null when omitted.
 */
package app.posts.query

import app.config.MediaSource
import app.media.PlaylistSection

data class GetPostsQuery(
    val period: PlaylistSection,
    val scope: MediaSource,
    val filter: PostFilter? = null
) {
    /**
     * The only filter kind here carries a list of category ids.
     */
    sealed interface PostFilter {
        val ids: List<CategoryId>

        data class PostCategories(override val ids: List<CategoryId>) : PostFilter
    }
}
