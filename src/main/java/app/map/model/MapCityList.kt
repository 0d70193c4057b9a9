package app.map.model

/**
 * The cities shown on the map.
 */
data class MapCityList(val cities: List<MapCity>)
