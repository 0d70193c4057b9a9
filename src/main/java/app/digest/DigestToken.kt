package app.digest

/**
 * A one-time token that lets the web admin pages open without a new login.
 */
data class DigestToken(val value: String) {
    /** The token's text, under the name the screens read it by. */
    val token: String get() = value
}
