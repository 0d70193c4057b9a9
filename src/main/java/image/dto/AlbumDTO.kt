package image.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id maps to the "_id" key; children hold only id and name.
 */
@Serializable
data class AlbumDTO(
    @SerialName("_id")
    val id: String,
    val ownerId: String,
    val name: String,
    val documents: List<PhotoDTO>,
    val children: List<BaseFolderChild>
) {
    @Serializable
    data class BaseFolderChild(
        @SerialName("_id")
        val id: String,
        val name: String
    )
}
