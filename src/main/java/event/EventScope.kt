package event

import app.filters.SearchScope

/**
 * Whose events a request asks for: a city's or a page's. It is sent as the "scope" query value in
 * the form "type:id", the same form the relations scope uses.
 */
data class EventScope(
    val type: SearchScope,
    val uid: String
) {
    override fun toString(): String = "${type.value}:$uid"
}
