package search2

import app.feed3.SearchResult

/** A city suggestion: image, name, city type and region. */
data class CityRow(val city: SearchResult.City) {
    val cityKey = city.image
    val cityName = city.name
    val location = city.cityType
    val region = city.address
}
