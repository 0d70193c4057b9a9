package interest

/**
 * A list item around an entity that the user can mark as interesting: it gives the entity and a
 * copy of itself around a changed one.
 */
interface Interestable<E> {

    val interestableVhu: E

    fun withInterestableVhu(interestableVhu: E): Interestable<E>
}
