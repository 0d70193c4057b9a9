package app.sorting

/**
 * The order in which a list query asks for its items.
 */
sealed interface Sorting {

    /** By the time of the user's reaction. */
    sealed interface ByReaction : Sorting {
        data object Descending : ByReaction
    }
}
