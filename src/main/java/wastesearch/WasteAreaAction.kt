package wastesearch

import app.area.GarbageArea

/** What the area search sheet reports to its SearchViewModel. */
sealed interface WasteAreaAction {
    data class QueryChanged(val query: String) : WasteAreaAction
    object SearchCleared : WasteAreaAction
    data class GarbageAreaClicked(val area: GarbageArea.WithSubareas) : WasteAreaAction
    object BackClicked : WasteAreaAction
    object LoadNextPage : WasteAreaAction
}
