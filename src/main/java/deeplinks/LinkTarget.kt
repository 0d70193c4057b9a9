package deeplinks

/** What an in-app link points at: a post's media item or file, by id. */
sealed interface LinkTarget {
    data class Media(val mediaId: String) : LinkTarget
    data class File(val fileId: String) : LinkTarget
}
