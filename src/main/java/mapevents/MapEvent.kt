package mapevents

import app.page.EventItemData
import mapmodel.MapContent
import mapmodel.MapEntity
import places.CityPlace

/**
 * One-off events of the city map: loading, loaded content, search and category results, and the
 * steps of following or unfollowing a page (each naming the page).
 */
sealed interface MapEvent {

    data class LoadingChanged(val isLoading: Boolean) : MapEvent

    /** The map's content could not be loaded. */
    data object LoadFailed : MapEvent

    /** The map's first content; entities are the pages shown, pages all pages of the city. */
    data class ContentLoaded(
        val categories: List<EventItemData>,
        val cities: List<CityPlace>,
        override val entities: List<MapEntity>,
        val pages: List<MapEntity>,
    ) : MapEvent, MapContent {
        override val places: List<CityPlace> get() = cities
        override val quickSelectItems: List<MapEntity> get() = pages.filter { it.isConnected }
    }

    data class SearchResultsLoaded(val entities: List<MapEntity>, val query: String) : MapEvent

    /** The category filter of the search bar was cleared; entities are the pages shown now. */
    data class SearchCleared(val entities: List<MapEntity>) : MapEvent

    data class CategorySelected(val entities: List<MapEntity>, val category: EventItemData) : MapEvent

    /** The search query was cleared; entities are the pages shown now. */
    data class CategoryResultsLoaded(val entities: List<MapEntity>) : MapEvent
}

/** Following the page has started. */
data class MapUpdated(val pageId: String) : MapEvent

/** The user now follows the page. */
data class PageSelected(val pageId: String) : MapEvent

/** Following or unfollowing the page failed; its previous state stands. */
data class FilterChanged(val pageId: String) : MapEvent

/** Unfollowing the page has started. */
data class PagesRefreshed(val pageId: String) : MapEvent

/** The user no longer follows the page. */
data class PageDeselected(val pageId: String) : MapEvent
