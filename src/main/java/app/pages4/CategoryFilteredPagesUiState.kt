package app.pages4

import app.category3.CategoryItem
import app.category3.VhuPageItem
import app.jobs.UiState
import app.page.EventItemData

/**
 * The equals and hashCode below replace the generated ones, but copy() still carries every field.
 */
data class CategoryFilteredPagesUiState(
    val connectedPages: Set<String> = emptySet(),
    val isLoading: Boolean = false,
    private val pageCategories: List<CategoryItem> = emptyList(),
    val pages: List<VhuPageItem>? = null,
    val query: String? = null,
    val isSearching: Boolean = false,
    val searchResults: List<VhuPageItem>? = null,
    private val selectedCategory: EventItemData? = null,
) : UiState {

    /**
     * True when the query is not blank and has at least two characters.
     */
    val hasSearchQuery: Boolean
        get() = !query.isNullOrBlank() && query.length >= 2

    /** Whether a search is shown in place of the category's pages. */
    val isSearchActive: Boolean
        get() = query != null

    // Equality only considers loading, pages and connectedPages
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryFilteredPagesUiState) return false
        // Two states that differ only in query, searching, searchResults or the private fields
        // compare equal.
        if (isLoading != other.isLoading) return false
        if (pages != other.pages) return false
        if (connectedPages != other.connectedPages) return false
        return true
    }

    /**
     * Uses the same three fields as equals, so equal states hash alike.
     */
    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = 31 * result + (pages?.hashCode() ?: 0)
        result = 31 * result + connectedPages.hashCode()
        return result
    }
}
