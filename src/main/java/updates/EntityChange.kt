package updates

/** A change of the user's following of a page or city, or of its notifications. */
sealed interface EntityChange {

    fun enabled(): Boolean

    data class Follow(private val enabled: Boolean) : EntityChange {
        override fun enabled(): Boolean = enabled
    }

    data class Notify(private val enabled: Boolean) : EntityChange {
        override fun enabled(): Boolean = enabled
    }
}
