package search

/** Settings a search field reads: the shortest query that searches and the pause before it does. */
interface SearchViewCallbacks {

    var minQueryLength: Int

    var triggerSearchDelay: Long

    fun isEditModeEnabled(): Boolean = false

    fun isPreview(): Boolean = false
}
