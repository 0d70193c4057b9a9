package app.digest

/**
 * A one-time token that lets the web admin pages open without a new login; [link] is the page it
 * was asked for, with the token already set on it.
 */
data class DigestToken @JvmOverloads constructor(val value: String, val link: ItemDigestLink? = null) {
    /** The token's text, under the name the screens read it by. */
    val token: String get() = value
}
