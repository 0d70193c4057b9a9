package app.feed.model

import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

// Content of a post as sent when uploading it.
@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.UploadablePostContentDTO")
internal sealed interface UploadablePostContentDTO {

    /**
     * Each serial name is the type discriminator written for its variant.
     */
    @Serializable
    @SerialName("text")
    data class Text(val text: NodeDTO) : UploadablePostContentDTO

    @Serializable
    @SerialName("image")
    data class Image(val image: ImageV2DTO) : UploadablePostContentDTO

    @Serializable
    @SerialName("file")
    data class File(val fileUrl: String) : UploadablePostContentDTO

    @Serializable
    @SerialName("com.evtevan.v2.features.feed.data.model.UploadablePostContentDTO.NotImplemented")
    class NotImplemented : UploadablePostContentDTO {
        /**
         * Identity equality, so two NotImplemented instances are never equal, unlike the
         * data-class variants.
         */
        override fun equals(other: Any?): Boolean = this === other

        /**
         * Kept identity-based to stay consistent with equals in hashed collections.
         */
        override fun hashCode(): Int = System.identityHashCode(this)
    }
}
