package app.map.model

/**
 * The cities shown on the map.
 */
data class MapCityList(val cities: List<MapCity>) {

    /** The cities, under the name the map's view model reads them by. */
    val entries get() = cities
}
