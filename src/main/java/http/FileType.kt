package http

/**
 * A MIME type split at its slash into the base type and the subtype, e.g. "image/png" gives image
 * and png. A wildcard subtype stays as written.
 */
data class FileType(val type: String, val subtype: String) {

    /** The part before the slash, the same for every subtype of one kind of file. */
    val baseType: String
        get() = type

    companion object {
        fun fromMimeType(mimeType: String): FileType =
            FileType(mimeType.substringBefore('/'), mimeType.substringAfter('/', ""))
    }
}
