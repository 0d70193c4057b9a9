package feed.model

/**
 * Each variant holds a Set, so equal selections collapse into one entry.
 */
sealed interface SelectionFilter {
    data class Selected(val selected: Set<Selection>) : SelectionFilter

    data class NoneExcept(val include: Set<Selection>) : SelectionFilter

    data class AllExcept(val exclude: Set<Selection>) : SelectionFilter
}
