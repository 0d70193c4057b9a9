package key

/** What tells a list item apart from the others. */
sealed interface ItemKey {
    /** An item told apart by its id. */
    data class IdKey(val id: String) : ItemKey
}
