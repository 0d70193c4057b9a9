/*
 * Optional error details: validationErrors reads the JSON key validationErrorDetails, and lists
 * missing from the JSON stay null.
 */
package app.network.error

import app.validation2.ValidationData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorData(
    val allowedTypes: List<String>? = null,
    @SerialName("validationErrorDetails")
    val validationErrors: List<ValidationData>? = null
)
