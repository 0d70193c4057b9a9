package app.feed

/** Opening a feed item: Prepare comes first, then Open with the item's id and the item. */
object ItemNavigation {

    sealed interface Event : FeedEvent {

        data object Prepare : Event

        data class Open(val itemId: String, val item: Any?) : Event
    }
}
