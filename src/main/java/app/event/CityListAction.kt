/*
 * A sealed set of list actions: a request for more items, or a publish to the given city ids.
 */
package app.event

sealed interface CityListAction {
    data object LoadMore : CityListAction {
        override fun toString(): String {
            return "LoadMore"
        }
    }

    data class Publish(
        val cityIds: List<String>
    ) : CityListAction
}
