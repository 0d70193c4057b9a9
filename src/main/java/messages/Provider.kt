package messages

/**
 * Holds the listener that picked results are sent to.
 */
interface Provider {
    val listener: Listener?
}
