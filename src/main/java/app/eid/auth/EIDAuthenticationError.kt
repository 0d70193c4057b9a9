package app.eid.auth

/**
 * Only description is readable outside; the context and error stay private.
 */
data class EIDAuthenticationError(
    val description: String,
    private val eidContext: EidContext,
    private val error: String,
)
