package relations

/** What the user asks of a page's relation list: its next page, which the list loads as it scrolls. */
sealed interface PageRelationsAction {
    data object LoadMore : PageRelationsAction

    companion object {
        /** The view model's name for the same request. */
        val Reload: PageRelationsAction get() = LoadMore
    }
}
