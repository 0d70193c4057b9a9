/*
 * Serializable node tree in which content nests child nodes and attributes use the JSON key attrs.
 */
package rte.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing from and to decode as 0 and 1.
 */
@Serializable
data class NodeDTO(
    @SerialName("attrs")
    val attributes: Attributes? = null,
    val content: List<NodeDTO>? = null,
    val from: Int = 0,
    val marks: List<MarkDTO>? = null,
    val text: String? = null,
    val to: Int = 1,
    val type: String
)
