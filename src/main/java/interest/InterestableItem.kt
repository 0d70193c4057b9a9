package interest

/** A list row built from an item whose interest in an event can change: the row is rebuilt around a changed copy. */
interface InterestableItem<T> {

    fun copyWith(interestableVhu: T): InterestableItem<T>

    fun interestable(): T
}
