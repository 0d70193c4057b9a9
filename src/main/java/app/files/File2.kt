package app.files

import app.image.ImageV2
import app.media2.FileType
import java.util.UUID
import okhttp3.MediaType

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
    /** A file restored from its saved upload entry: the name as title, its media type, no page count or preview. */
    constructor(name: String, fileType: MediaType, size: Long, uploader: Uploader?, url: String) :
        this(name, FileType.from(fileType.toString()), null, null, size, uploader, url)

    val id: UUID get() = UUID.nameUUIDFromBytes(url.toByteArray())

    /** The file's title, as the search lists name it. */
    val name: String get() = title

    val originalUrl: String get() = url
}
