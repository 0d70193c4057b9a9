/*
 * A value pairing a set of category ids with an includeDescendants flag.
 */
package app.pages2

data class CategoryFilter(val categoryIds: Set<String>, val includeDescendants: Boolean)
