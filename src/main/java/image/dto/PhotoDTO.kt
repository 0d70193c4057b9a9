/*
 * A photo keyed by "_id" wrapping an ImageV2DTO; pageId and imageType fall back to null when
 * absent.
 */
package image.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhotoDTO(
    @SerialName("_id")
    val id: String,
    val image: ImageV2DTO,
    val pageId: String? = null,
    val imageType: String? = null
)
