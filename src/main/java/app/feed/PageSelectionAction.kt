package app.feed

/**
 * What the user does on the page selection screen: search pages by a query, or clear the search
 * and see the pages they may post as again.
 */
sealed interface PageSelectionAction {
    data class Share(val query: String) : PageSelectionAction

    data object Selection : PageSelectionAction
}
