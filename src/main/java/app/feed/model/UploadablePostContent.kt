/*
 * Closed set of post content variants, serialized polymorphically by kotlinx.serialization with
 * each variant tagged by its serial name.
 */
package app.feed.model

import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

// Content of a post as sent when uploading it.
@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.UploadablePostContentDTO")
sealed interface UploadablePostContent {

    @Serializable
    @SerialName("text")
    data class TextContent(val text: NodeDTO) : UploadablePostContent

    @Serializable
    @SerialName("image")
    data class ImageContent(val image: ImageV2DTO) : UploadablePostContent

    @Serializable
    @SerialName("file")
    data class FileContent(val fileUrl: String) : UploadablePostContent

    /**
     * Carries no properties, so an encoded instance holds only its type tag.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.feed.data.model.UploadablePostContentDTO.NotImplemented")
    class NotImplementedContent : UploadablePostContent {
        /**
         * Uses identity equality, so two separately created instances never compare equal, unlike
         * the data class variants above.
         */
        override fun equals(other: Any?): Boolean = this === other

        override fun hashCode(): Int = System.identityHashCode(this)
    }
}
