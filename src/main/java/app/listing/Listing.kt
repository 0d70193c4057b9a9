package app.listing

/**
 * A list on screen: its current items, and the update of one item with the kind of change.
 */
interface Listing {
    val currentItems: List<Any>

    fun updateItem(item: Any, updateType: UpdateType)
}
