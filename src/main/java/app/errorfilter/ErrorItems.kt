/*
 * Empty and Unspecified both yield an empty itemList; only Items carries data, which itemList
 * returns unchanged.
 */
package app.errorfilter

sealed class ErrorItems {

    class Empty : ErrorItems()

    class Unspecified : ErrorItems()

    data class Items(
        val items: List<Any>
    ) : ErrorItems()

    val itemList: List<Any>
        get() = when (this) {

            is Empty -> emptyList()

            is Unspecified -> emptyList()

            is Items -> items
        }
}
