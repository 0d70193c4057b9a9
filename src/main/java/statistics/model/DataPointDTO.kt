/*
 * Pairs a date string with a Double value for kotlinx.serialization.
 */
package statistics.model

import kotlinx.serialization.Serializable

@Serializable
data class DataPointDTO(
    val date: String,
    val value: Double
)
