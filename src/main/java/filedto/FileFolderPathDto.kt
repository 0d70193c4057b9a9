package filedto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One step of the path to a file folder, as the server sends it. JSON key "_id" maps to id.
 */
@Serializable
data class FileFolderPathDto(
    @SerialName("_id") val id: String,
    val name: String
)
