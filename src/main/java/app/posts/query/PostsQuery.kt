package app.posts.query

import app.config.MediaSource
import app.media.PlaylistSection
import app.sorting.Sorting

/**
 * The posts that the signed-in user reacted to, of one period, in the given order. The posts
 * request asks for them as the user's posts query of that period.
 */
data class PostsQuery(val period: PlaylistSection, val sorting: Sorting) {

    fun toPostsQuery(): GetPostsQuery = GetPostsQuery(period, MediaSource.User.Lookup)
}
