package app.deeplink

/**
 * Holds a value that may be null inside a non-null object.
 */
data class Optional(
    val data: Any?
)
