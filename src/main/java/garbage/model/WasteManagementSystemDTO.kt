/*
 * Serializable city waste system whose description decodes to null when absent, plus shortcuts.
 */
package garbage.model

import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

@Serializable
data class WasteManagementSystemDTO(
    val cityId: String,
    val description: NodeDTO? = null,
    val shortcuts: List<WasteManagementShortcutDTO>
)
