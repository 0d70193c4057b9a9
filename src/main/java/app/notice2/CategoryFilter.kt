package app.notice2

/**
 * The categories a list is filtered by, each given by its name or id; includeDescendants also
 * takes in their sub-categories.
 */
data class CategoryFilter(val categoryNamesOrIds: List<String>, val includeDescendants: Boolean = false)
