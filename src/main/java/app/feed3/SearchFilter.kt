/*
 * Holds two optional search filter settings; either one may be null.
 */
package app.feed3

data class SearchFilter(
    val includeDescendants: Boolean?,
    val pageCategories: List<String>?
)
