package app.page

import mapmodel.MapContent
import places.CityPlace

/**
 * What the city map holds: categories, cities and pages, with the query and category the pages
 * are filtered by. The map shows the cities as places and the pages the user follows for quick
 * selection.
 */
interface MapPageState : MapContent {
    val categories: List<EventItemData>
    val cities: List<Any>
    val pages: List<MapPageItem>
    val query: String?
    val selectedCategory: EventItemData?

    override val places: List<CityPlace> get() = cities.filterIsInstance<CityPlace>()

    override val quickSelectItems: List<MapPageItem> get() = pages.filter { it.isConnected }
}
