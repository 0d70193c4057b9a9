package app.event

/** A list row built from an item whose interest in an event can change: the row is rebuilt around a changed copy. */
interface InterestableItem<T> {

    fun copyWithItem(interestableVhu: T): InterestableItem<T>

    fun getOriginalItem(): T
}
