/*
 * Holds one folder decoded with kotlinx.serialization; absent children or files keys decode as
 * empty lists.
 */
package files

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileFolderDTO(
    @SerialName("_id")
    val id: String,
    @SerialName("children")
    val subFolder: List<BaseFolderChild> = listOf(),
    val files: List<FileDto> = listOf(),
    val name: String,
    val ownerId: String,
) {
    /**
     * Summary of each subfolder, read from the children entries and keyed by _id.
     */
    @Serializable
    data class BaseFolderChild(
        @SerialName("_id")
        val id: String,
        val folderSize: Int,
        val name: String
    )
}
