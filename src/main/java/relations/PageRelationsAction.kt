package relations

/** What the user asks of a page's relation list: its next page, which the list loads as it scrolls. */
sealed interface PageRelationsAction {
    data object Reload : PageRelationsAction

    companion object {
        /** The screen's name for the same request. */
        val LoadMore: PageRelationsAction get() = Reload
    }
}
