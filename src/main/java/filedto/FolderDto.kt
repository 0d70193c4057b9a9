package filedto

import files.FileDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A folder of a page's file tree as the server sends it: its subfolders as references, its files,
 * its name and the id of the page that owns it. JSON key "_id" maps to id.
 */
@Serializable
data class FolderDto(
    @SerialName("_id") val id: String,
    val subFolders: List<FolderParentDto> = emptyList(),
    val files: List<FileDto> = emptyList(),
    val name: String,
    val ownerId: String
) {
    /** A subfolder reference: its id, how many entries it holds, and its name. */
    @Serializable
    data class FolderParentDto(
        @SerialName("_id") val id: String,
        val size: Int = 0,
        val name: String
    )
}
