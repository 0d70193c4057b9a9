/*
 * A search targets either one object by id and type, or free text.
 */
package app.feed3

sealed interface SearchTarget {
    data class Object(
        val id: String,
        val type: SearchObjectType
    ) : SearchTarget

    data class Text(
        val query: String
    ) : SearchTarget
}
