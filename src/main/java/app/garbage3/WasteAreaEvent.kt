package app.garbage3

import app.area.GarbageArea

/**
 * Events for the area list: a loaded page of areas, or a change to the loading indicator. The
 * search sheet's own events (package wastesearch) implement it too.
 */
interface WasteAreaEvent {
    data class PagedDataLoaded(val areas: List<GarbageArea>) : WasteAreaEvent
    data class ToggleLoading(val loading: Boolean) : WasteAreaEvent
}
