package app.pages4

import app.category3.VhuPageItem
import app.jobs.UiState
import app.page.EventItemData

data class AllPagesUiState(
    val connectedPages: Set<String> = emptySet(),
    val isLoading: Boolean = false,
    val pageCategories: List<EventItemData?> = emptyList(),
    val pages: List<VhuPageItem>? = null,
    val query: String? = null,
    val isSearching: Boolean = false,
    val searchResults: List<VhuPageItem>? = null,
    val selectedCategory: EventItemData? = null
) : UiState {

    // Only loading, pages and connectedPages take part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllPagesUiState) return false

        if (isLoading != other.isLoading) return false
        if (pages != other.pages) return false
        if (connectedPages != other.connectedPages) return false

        return true
    }

    /**
     * This hashes the same three fields that equals compares, so equal states hash alike. A null
     * pages list contributes 0.
     */
    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = 31 * result + (pages?.hashCode() ?: 0)
        result = 31 * result + connectedPages.hashCode()
        return result
    }

    /**
     * Null or blank queries never qualify, and length counts spaces: " a" passes (length 2, not
     * blank), but "a" does not.
     */
    fun hasSearchableQuery(): Boolean = query?.let { q -> !q.isBlank() && q.length >= 2 } ?: false

    /** The selectable categories of the list. */
    val categories: List<EventItemData> get() = pageCategories.filterNotNull()

    /** True while the full page list is shown, false while a search query is active. */
    val isDefaultMode: Boolean get() = query == null
}
