package app.contacts.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a folder DTO.
 *
 * @property id The ID of the folder.
 * @property name The name of the folder.
 * @property ownerId The owner ID of the folder.
 * @property contacts The list of contacts in the folder.
 * @property subFolder The list of sub-folders in the folder.
 */
@Serializable
data class ContactFolderDTO(
    @SerialName("_id") val id: String,
    val name: String,
    val ownerId: String,
    @SerialName("documents") val contacts: List<ContactDTO> = emptyList(),
    @SerialName("children") val subFolder: List<BaseFolderChild> = emptyList(),
) {
    /**
     * Represents a child folder DTO.
     *
     * @property id The ID of the child folder.
     * @property name The name of the child folder.
     */
    @Serializable
    data class BaseFolderChild(
        @SerialName("_id") val id: String,
        val name: String,
    )
}
