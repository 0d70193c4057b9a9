/*
 * Models one piece of post content as a sealed, polymorphically serialized type, where each
 * subclass's serial name ("text", "image", "file") selects which shape is decoded.
 */
package app.feed.model

import files.UploaderDto
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.PostContentDTO")
sealed interface PostContentDTO {

    /**
     * Carries the text as a NodeDTO tree rather than a plain string.
     */
    @Serializable
    @SerialName("text")
    data class Text(
        val text: NodeDTO
    ) : PostContentDTO

    @Serializable
    @SerialName("image")
    data class Image(
        val image: ImageV2DTO
    ) : PostContentDTO

    /**
     * Holds file metadata and its URL; size is a Long, so values beyond Int range fit.
     */
    @Serializable
    @SerialName("file")
    data class File(
        val fileName: String,
        val fileType: String,
        val fileUrl: String,
        val size: Long,
        val uploader: UploaderDto
    ) : PostContentDTO

    // Fallback for content types this client does not support; each decoded value is a new instance.
    @Serializable
    @SerialName("com.evtevan.v2.features.feed.data.model.PostContentDTO.NotImplemented")
    class NotImplemented : PostContentDTO {
        /**
         * Identity equality means two decoded NotImplemented values never compare equal, despite
         * having no fields.
         */
        override fun equals(other: Any?): Boolean = this === other

        override fun hashCode(): Int = System.identityHashCode(this)
    }
}
