/*
 * Immutable list action carrying a page id and a post id.
 */
package app.event

data class Succeeded(
    val pageId: String,
    val postId: String
) : ListAction
