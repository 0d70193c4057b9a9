package search2

import app.config.MediaSource
import app.feed3.Place

/**
 * The city or page a search is limited to. Its location is the one of the matching Place.
 */
sealed class Target {
    abstract val name: String?

    abstract fun toLocation(): MediaSource

    data class City(val cityId: String, override val name: String?) : Target() {
        override fun toLocation(): MediaSource = Place.City(cityId, name).toLocation()
    }

    data class Page(val pageId: String, override val name: String?) : Target() {
        override fun toLocation(): MediaSource = Place.Page(pageId, name).toLocation()
    }
}
