/*
 * Immutable value holding a page id and a post id, compared by value.
 */
package app.analytics2

data class PostStatistics(
    val pageId: String,
    val postId: String
)
