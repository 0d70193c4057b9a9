/*
 * Models the page list screen's states as a sealed hierarchy. Search and category-filter variants
 * each carry the resulting pages, and separate variants report clearing either one.
 */
package app.feed

import app.model4.City
import app.page.EventItemData
import app.page.PageListSource
import app.pages2.PageListItem

sealed interface PageListState {
    data class Loading(val loading: Boolean) : PageListState

    /**
     * Only this variant implements PageListSource. It keeps the full pages next to filteredPages,
     * and query and selectedCategory default to null.
     */
    data class InitialDataLoaded(
        override val categories: List<EventItemData>,
        override val cities: List<City>,
        val filteredPages: List<PageListItem>,
        override val pages: List<PageListItem>,
        val query: String? = null,
        val selectedCategory: EventItemData? = null
    ) : PageListState, PageListSource

    data class SearchResults(
        val pages: List<PageListItem>,
        val query: String
    ) : PageListState

    data class SearchCleared(
        val pages: List<PageListItem>
    ) : PageListState

    data class CategoryFilterResults(
        val pages: List<PageListItem>,
        val vhu: EventItemData
    ) : PageListState

    data class CategoryFilterCleared(
        val pages: List<PageListItem>
    ) : PageListState
}
