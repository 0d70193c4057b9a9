package app.files

import app.image.ImageV2
import app.media2.FileType
import java.util.UUID

/**
 * A file that a post, page or search result links to: its title, type, page count, preview
 * image, size, uploader and download url. The id is derived from the url, so the same url always
 * gives the same id.
 */
data class File2(
    val title: String,
    val fileType: FileType,
    val pageCount: Int?,
    val previewImage: ImageV2?,
    val size: Long,
    val uploader: Uploader?,
    val url: String
) {
    val id: UUID get() = UUID.nameUUIDFromBytes(url.toByteArray())

    val originalUrl: String get() = url
}
