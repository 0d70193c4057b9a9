/*
 * Pairs a folder with its path entries; both keys must be present when decoding.
 */
package files

import kotlinx.serialization.Serializable

@Serializable
data class FileFolderPathWrapperDTO(
    val path: List<FileFolderPathDTO>,
    val folder: FileFolderDTO
)
