/*
 * Holds a channel's id, its city id and untyped translations.
 */
package app.model4

data class Channel(
    val id: String,
    val cityId: String,
    val translations: List<*>
)
