package search

import android.widget.EditText

/**
 * Told by a search view what the user does with its field. SearchView calls the first six
 * members; by default each passes on to the name a screen overrides for the same event, and
 * every member does nothing unless overridden.
 */
interface SearchInterface {

    /** A pause in typing asks for a search of the query. */
    fun onQueryTyped(query: String) = onAutoCompleteRequested(query)

    /** The text changed; it may be empty or shorter than the minimum. */
    fun onQueryUpdated(query: String) = onQueryTextChanged(query)

    /** The keyboard's search action. */
    fun onQuerySubmitted(query: String) = onSearch(query)

    fun onSearchCleared() = onSearchClosed()

    /** The query was cleared or the search closed. */
    fun onSearchClosed() = onCloseSearch()

    /** Back or search key while the field has focus. */
    fun onSearchSubmitted() {}

    /** The field got focus. */
    fun onEditTextAction(view: EditText) = onSearchFocused(view)

    fun onSearchFocused(view: EditText) = onSearchFocused()

    fun onSearchFocused() {}

    fun onAutoCompleteRequested(query: String) {}

    fun onQueryTextChanged(query: String) = onQueryChanged(query)

    fun onQueryChanged(query: String) = onQueryInput(query)

    fun onQueryInput(query: String) {}

    fun onSearch(query: String) {}

    fun onCloseSearch() = onRefresh()

    /** The search was emptied: load the list again without a query. */
    fun onRefresh() {}

    /** The screen empties its search from a control of its own, outside the field. */
    fun clearSearchFromView() {}

    /** Events of a screen that searches inside one page; each does nothing unless overridden. */
    fun onSearchStarted() {}

    fun onSearchCancelled() {}

    fun onQueryEntered(query: String) {}

    fun bindSearchField(view: EditText) {}

    fun onPageSearchOpened(pageId: String) {}

    fun onPageSearchSelected(pageId: String) {}
}
