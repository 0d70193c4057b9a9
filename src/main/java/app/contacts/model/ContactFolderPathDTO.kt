package app.contacts.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a folder path DTO.
 *
 * @property id The ID of the folder in the path.
 * @property name The name of the folder in the path.
 */
@Serializable
data class ContactFolderPathDTO(
    @SerialName("_id") val id: String,
    val name: String,
)
