package app.contacts.model

import kotlinx.serialization.Serializable

/**
 * Represents a wrapper for folder path DTOs.
 *
 * @property path The path to the folder.
 * @property folder The folder DTO.
 */
@Serializable
data class ContactFolderPathWrapperDTO(
    val path: List<ContactFolderPathDTO>,
    val folder: ContactFolderDTO,
)
