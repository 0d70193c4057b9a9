/*
 * Holds a selection flag, true by default, and an untyped page list.
 */
package app.loyalty

data class VHUFilteredPages(
    val myBwSelected: Boolean = true,
    val pages: List<Any> = emptyList(),
)
