/*
 * Holds related cities and related pages as two untyped lists.
 */
package app.pages

data class Relations(
	val relatedCities: List<Any>,
	val relatedPages: List<Any>,
)
