package viewmodel

import search.SearchInterface

/** A screen whose list a search field filters: it empties the field, and the filter, on request. */
interface ViewModelSource : SearchInterface {

    fun clearSearch()

    fun clearQuery()

    /** An emptied search shows the whole list again. */
    override fun onRefresh() = clearQuery()
}
