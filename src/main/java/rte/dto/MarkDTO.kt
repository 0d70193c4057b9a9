/*
 * Serializable mark: a type plus optional attributes under the JSON key attrs.
 */
package rte.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarkDTO(val type: String, @SerialName("attrs") val attributes: Attributes? = null)
