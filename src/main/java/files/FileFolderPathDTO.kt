/*
 * Path entry pairing a folder name with its id, read from the _id key.
 */
package files

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileFolderPathDTO(
    @SerialName("_id")
    val id: String,
    val name: String
)
