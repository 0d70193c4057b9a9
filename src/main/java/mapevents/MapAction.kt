/*
 * Actions the user takes on the city map. FollowPage and UnfollowPage are declared at top level
 * but still implement MapAction, so a when over MapAction must cover them.
 */
package mapevents

/** What the user does on the city map. */
sealed interface MapAction {

    data class SelectCity(val cityId: String) : MapAction

    data object ClearCategory : MapAction

    data object ClearSearch : MapAction

    data class SelectCategory(val categoryId: String) : MapAction

    data class Search(val query: String) : MapAction
}

data class FollowPage(val pageId: String) : MapAction

data class UnfollowPage(val pageId: String) : MapAction
