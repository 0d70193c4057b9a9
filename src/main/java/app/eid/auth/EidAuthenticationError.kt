/*
 * Exposes only the description; the context and the raw error text stay private.
 */
package app.eid.auth

data class EidAuthenticationError(
    val description: String,
    private val eidContext: EidContext,
    private val error: String,
)
