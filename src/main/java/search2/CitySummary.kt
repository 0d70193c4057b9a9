package search2

import app.feed3.ContentItem

/** A recently opened city as its row shows it: image, name, city type and region. */
data class CitySummary(val city: ContentItem.City) {
    val cityKey = city.image
    val cityName = city.name
    val location = city.cityType
    val region = city.address
}
