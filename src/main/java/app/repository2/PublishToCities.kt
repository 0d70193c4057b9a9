/*
 * Holds a post id and the selection filter passed to publishToCities.
 */
package app.repository2

import feed.model.SelectionFilter

data class PublishToCities(
    val postId: String,
    val publishTo: SelectionFilter
)
