/*
 * A publish state that reports one city's new selection flag; its log label is ChangedSingle.
 */
package app.event

data class CitySelectionChanged(
    val cityId: String,
    val selected: Boolean
) : CitiesPublishState {
    override fun toString(): String {
        return "ChangedSingle(cityId=$cityId, selected=$selected)"
    }
}
