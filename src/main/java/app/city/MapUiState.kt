/*
 * Holds the map screen's state and derives the visible pages from it. The pages are filtered by
 * the selected category's id and by a name query that ignores case.
 */
package app.city

import app.category.PageCategory
import app.jobs.UiState
import app.page.EventItemData
import app.page.MapPageItem
import app.page.MapPageState
import kotlin.collections.emptyList

data class MapUiState(
    override val categories: List<EventItemData> = emptyList(),
    override val cities: List<Any> = emptyList(),
    override val pages: List<MapPageItem> = emptyList(),
    override val query: String? = null,
    override val selectedCategory: EventItemData? = null,
    val isLoading: Boolean = false,
) : UiState, MapPageState {

    /** The pages that the selected category and the query let through, as the map shows them. */
    override val entities get() = filterPages()

    /**
     * Picks one of four branches: both filters, category only, query only, or neither, which
     * returns pages unchanged. With category "x" and query "caf", a page is kept only if one of
     * its categories contains id "x" and its name contains "caf" in any case. An empty query keeps
     * every name, because contains("") is true.
     */
    fun filterPages(
        category: String? = selectedCategory?.category?.id,
        query: String? = this.query
    ) =
        if (category != null && query != null) {
            pages.filter { f ->
                f.pageData.categories.any { cat ->
                    cat.containsId(category)
                } && f.pageData.name.contains(query, true)
            }
        } else if (category != null) {
            pages.filter { f ->
                f.pageData.categories.any { cat ->
                    cat.containsId(category)
                }
            }
        } else if (query != null) {
            pages.filter { f -> f.pageData.name.contains(query, true) }
        } else pages

}
