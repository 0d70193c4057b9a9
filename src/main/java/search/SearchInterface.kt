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
    fun onSearchSubmitted() = onNavigateBack()

    /** The same, under the name the category page list uses. */
    fun onNavigateBack() {}

    /** The field got focus. */
    fun onEditTextAction(view: EditText) = onSearchFocused(view)

    fun onSearchFocused(view: EditText) = onSearchFocusChanged(view)

    fun onSearchFocusChanged(view: EditText) = onSearchExpanded(view)

    /** The field got focus and the search opens (the all-pages list's name). */
    fun onSearchExpanded(view: EditText) = onSearchFocused()

    fun onSearchFocused() {}

    fun onAutoCompleteRequested(query: String) = onSearchQueryChanged(query)

    fun onSearchQueryChanged(query: String) {}

    fun onQueryTextChanged(query: String) = onQueryChanged(query)

    fun onQueryChanged(query: String) = onQueryInput(query)

    fun onQueryInput(query: String) = onSearchTermChanged(query)

    fun onSearchTermChanged(query: String) = onSearchTextChanged(query)

    fun onSearchTextChanged(searchText: String) = onSearchChanged(searchText)

    /** The text changed (the all-pages list's name). */
    fun onSearchChanged(query: String) {}

    fun onSearch(query: String) = onSearchSubmitted(query)

    fun onSearchSubmitted(searchText: String) {}

    /** The field's text was cleared. */
    fun onSearchTextCleared(searchText: String) {}

    /** The search's filter toggled between searching and the plain list. */
    fun onFilterToggled() = onFilterClicked()

    /** The same, under the name the all-pages list uses. */
    fun onFilterClicked() {}

    fun onCloseSearch() = onRefresh()

    /** The search was emptied: load the list again without a query. */
    fun onRefresh() = onReset()

    /** The search was reset: the screen shows its list without a query again. */
    fun onReset() = onQueryCleared()

    /** The query was emptied: the list goes back to its unfiltered state. */
    fun onQueryCleared() = onCategoriesCleared()

    /** The query was emptied: the all-pages list shows its categories again. */
    fun onCategoriesCleared() {}

    /** The screen empties its search from a control of its own, outside the field. */
    fun clearSearchFromView() {}

    /** Events of a screen that searches inside one page; each does nothing unless overridden. */
    fun onSearchStarted() {}

    fun onSearchCancelled() {}

    fun onQueryEntered(query: String) {}

    fun bindSearchField(view: EditText) {}

    fun onPageSearchOpened(pageId: String) {}

    fun onPageSearchSelected(pageId: String) {}

    fun onSearchOpened() {}

    fun onFieldFocused(view: EditText) = onSearchFocused()

    fun onHideKeyboard(view: EditText) {}
}
