/*
 * Serializable shortcut with its id read from the "_id" key, display text, and a target that is an
 * external link or a file.
 */
package garbage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WasteManagementShortcutDTO(
    @SerialName("_id")
    val id: String,
    val shortcut: Shortcut,
    val text: String
) {
    /**
     * Sealed and polymorphic: the "ExternalUrl" or "File" discriminator picks the subclass on
     * decoding.
     */
    @Serializable
    sealed interface Shortcut {
        @SerialName("ExternalUrl")
        @Serializable
        data class External(val url: String) : Shortcut

        @SerialName("File")
        @Serializable
        data class File(
            @SerialName("fileType")
            val type: String,
            val url: String
        ) : Shortcut
    }
}
