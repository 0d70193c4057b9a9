package app.garbage3

import app.area.GarbageArea

/**
 * Events for the area list: a loaded page of areas, or a change to the loading indicator.
 */
sealed interface WasteAreaEvent {
    data class PagedDataLoaded(val areas: List<GarbageArea>) : WasteAreaEvent
    data class ToggleLoading(val loading: Boolean) : WasteAreaEvent
}
