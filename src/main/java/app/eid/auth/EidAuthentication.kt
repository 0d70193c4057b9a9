/*
 * Keeps the code private; toRequest pairs it with the context payload as credentials.
 */
package app.eid.auth

data class EidAuthentication(
    private val code: String,
    val eidContext: EidContext,
) {
    fun toRequest() = EidCredentials(code, eidContext.payload)
}
