package app.files

/**
 * The user who uploaded a file or image; the server may leave any field out.
 */
data class Uploader(
    val id: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?
)
