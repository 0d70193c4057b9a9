package mapmodel

import places.CityPlace

/** The content the city map shows: quick select entries, city places and the listed pages. */
interface MapContent {
    val quickSelectItems: List<MapEntity>
    val places: List<CityPlace>
    val entities: List<MapEntity>
}
