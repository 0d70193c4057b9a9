/*
 * A list action that carries one city's id and whether that city is now selected; its log label is
 * ChangeSingle.
 */
package app.event

data class ChangeCitySelection(
    val cityId: String,
    val selected: Boolean
) : CityListAction {
    override fun toString(): String {
        return "ChangeSingle(cityId=$cityId, selected=$selected)"
    }
}
