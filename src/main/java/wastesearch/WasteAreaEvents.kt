package wastesearch

import app.area.GarbageArea
import app.garbage3.WasteAreaEvent
import app.ui2.TextHolder

/** A list that has more pages: shown with a loading row, paging resumes. */
data class ListLoadedEvent(val items: List<GarbageArea>) : WasteAreaEvent

/** A whole list (the last page or search results): shown with a header, paging pauses. */
data class ShowItemsEvent(val items: List<GarbageArea>) : WasteAreaEvent

/** The subareas of one area. */
data class ShowAreaEvent(val area: GarbageArea.WithSubareas) : WasteAreaEvent

/** A search that found exactly one area with subareas: its street fills the search field. */
data class SearchResultsEvent(val area: GarbageArea.WithSubareas) : WasteAreaEvent

/** A new list is coming: paging pauses until it is shown. */
object ScrollToTopEvent : WasteAreaEvent

/** Loading failed: the message is shown in an error dialog. */
data class OpenCityPickerEvent(val message: TextHolder) : WasteAreaEvent
