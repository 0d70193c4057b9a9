package app.posts.query

import app.config.MediaSource
import app.media.PlaylistSection

/** Which posts a feed asks for: the period, the source, and the category ids they are filed under. */
data class PostFilter(
    val period: PlaylistSection,
    val scope: MediaSource,
    val authors: Authors
) {
    sealed interface Authors {
        data class Ids(val ids: List<String>) : Authors
    }

    /** The posts query of this filter. */
    fun toQuery(): GetPostsQuery = GetPostsQuery(
        period,
        scope,
        when (authors) {
            is Authors.Ids -> GetPostsQuery.PostFilter.PostCategories(authors.ids.map { CategoryId(it) })
        }
    )
}
