package listeners

import app.feed3.SearchResult

/**
 * Told when a search suggestion is clicked: a found result, or the row that searches for the typed
 * query.
 */
interface ArticleClickListener : ArticleListener {

    fun onAutoCompleteClicked(autoComplete: SearchResult) = onAutoCompleteSelected(autoComplete)

    fun onAutoCompleteSelected(autoComplete: SearchResult) {}

    fun onSearchForQueryClicked(query: String) {}
}
