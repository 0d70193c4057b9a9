/*
 * Describes a file as exchanged through kotlinx.serialization, under a fixed serial name rather
 * than the class's own. fileName, fileType, size and url must be present when decoding, while
 * pageCount, previewImage and uploader default to null when absent.
 */
package files

import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.files.data.model.FileDTO")
class FileDto(
    val fileName: String,
    val fileType: String,
    val pageCount: Int? = null,
    val previewImage: ImageV2DTO? = null,
    val size: Long,
    val uploader: UploaderDto? = null,
    val url: String,
) {
    /**
     * Value equality over every field, so matching the nested preview and uploader DTOs depends on
     * their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is FileDto) return false
        if (fileName != other.fileName) return false
        if (fileType != other.fileType) return false
        if (pageCount != other.pageCount) return false
        if (previewImage != other.previewImage) return false
        if (size != other.size) return false
        if (uploader != other.uploader) return false
        if (url != other.url) return false
        return true
    }

    /**
     * Hashes all seven fields in declaration order, using 0 for the nullable ones, over the same
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + fileType.hashCode()
        result = 31 * result + (pageCount?.hashCode() ?: 0)
        result = 31 * result + (previewImage?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (uploader?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileDTO(fileName=$fileName, fileType=$fileType, pageCount=$pageCount, previewImage=$previewImage, size=$size, uploader=$uploader, url=$url)"
    }
}
