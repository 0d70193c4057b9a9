package app.cards

/**
 * The default card comparison: two values show the same card when they are equal.
 */
object Comparisons {

    @JvmStatic
    fun matches(card: Any, other: Any?): Boolean = card == other

    /** True when the two values would show different cards. */
    @JvmStatic
    fun isDifferent(card: Any?, other: Any?): Boolean = card != other
}
