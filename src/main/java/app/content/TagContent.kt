package app.content

/**
 * A file attached to a post.
 */
data class TagContent(
    val fileName: String,
    val fileType: String,
    val fileUrl: String,
    val size: Long
)
