/*
 * Three filter shapes over id sets: an explicit selection, an include list, or an exclude list.
 */
package feed.model

sealed interface SelectionFilter {
    data class Selected(val selected: Set<String>) : SelectionFilter

    data class NoneExcept(val include: Set<String>) : SelectionFilter

    data class AllExcept(val exclude: Set<String>) : SelectionFilter
}
