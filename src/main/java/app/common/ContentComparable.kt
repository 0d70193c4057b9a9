package app.common

/**
 * A list value that tells whether another value shows the same content.
 */
interface ContentComparable {
    fun hasSameContent(other: Any?): Boolean
}
