/*
 * Holds the server's reply to an upload and presents it as a media item with a title, a
 * description and a thumbnail. Identity comes from the stored file's location alone. Equals
 * compares the location, hashCode hashes it, and id is a name-based UUID built from its UTF-8
 * bytes, so the other fields never affect equality.
 */
package app.upload

import app.files.Uploader
import app.media2.FileType
import app.image.ImageMetaData
import app.media.DetailedItem
import app.media.MediaItemSource
import java.util.UUID
import kotlin.math.abs

data class UploadResponse(
        val fileName: String,
        val imageAnalysis: ImageMetaData?,
        val fileType: FileType,
        val ownerId: String,
        val purpose: String,
        val s3: S3O,
        val size: Long,
        val uploader: Uploader,
        val originalS3: S3O?
) : MediaItemSource, DetailedItem {
    /** The stored file, under the name the image previews read. */
    val media: S3O get() = s3

    data class S3O(
            val bucket: String,
            val eTag: String,
            val key: String,
            val location: String
    ) {
        /** The file's address, under the name the profile image upload reads. */
        val url: String get() = location
    }

    private val location: String = s3.location

    /**
     * The same location always gives the same UUID, so two responses for one stored file share an
     * id.
     */
    private val uuid: UUID = UUID.nameUUIDFromBytes(location.toByteArray(Charsets.UTF_8))

    override val id: UUID
        get() = uuid

    override val title: String
        get() = fileName

    override val description: String
        get() = location

    override val thumbnail: ImageMetaData?
        get() = imageAnalysis

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is UploadResponse) {
            return false
        }

        return s3.location == other.s3.location
    }

    /**
     * Derived from the location, like equals, so equal responses hash alike. Abs makes the result
     * non-negative except for Int.MIN_VALUE, which abs returns unchanged.
     */
    override fun hashCode() =
            abs(s3.location.hashCode())
}
