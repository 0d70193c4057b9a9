package app.event

import feed.model.VHUExternalNews

/**
 * A change to the external news list that NewsListViewModel applies to its state.
 */
sealed interface ListChange {
    data class Loading(val loading: Boolean) : ListChange

    /** Replaces the list with the first page. */
    data class Loaded(val items: List<VHUExternalNews>) : ListChange

    /** Adds a further page after the items already shown. */
    data class Appended(val items: List<VHUExternalNews>) : ListChange
}
