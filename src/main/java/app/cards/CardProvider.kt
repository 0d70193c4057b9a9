package app.cards

/**
 * Data shown on a list card, which tells whether another value shows the same card.
 */
interface CardProvider {

    fun matches(other: Any?): Boolean = Comparisons.matches(this, other)

    /** True when [other] shows the same card. */
    fun isSameAs(other: Any?): Boolean = matches(other)

    /** The same check, under the name the event rows use. */
    fun isEqualTo(other: Any?): Boolean = matches(other)

    /** True when [other] does not show the same card. */
    fun isSameAsDefault(other: Any?): Boolean = !matches(other)
}
