/*
 * Holds an album as serializable data, with its id carried under the key "_id". Photos are full
 * PhotoDTO entries, while sub-albums shrink to id-and-name pairs. A companion invoke builds the
 * same object from other parameter names.
 */
package image.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlbumDTO(
    @SerialName("_id")
    val id: String,
    val ownerId: String,
    val name: String,
    val documents: List<PhotoDTO>,
    val children: List<BaseFolderChild>
) {
    /**
     * A sub-album keeps only its id and name, so nested albums list none of their photos here.
     */
    @Serializable
    data class BaseFolderChild(
        @SerialName("_id")
        val id: String,
        val name: String
    )

    companion object {
        /** An album under the names the post resources give its parts: its photos and sub-albums. */
        operator fun invoke(
            id: String,
            ownerId: String,
            albumName: String,
            mediaCount: List<PhotoDTO>,
            images: List<BaseFolderChild>,
        ) = AlbumDTO(id = id, ownerId = ownerId, name = albumName, documents = mediaCount, children = images)
    }
}
