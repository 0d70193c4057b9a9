package app.cities

import app.config.Privacy
import app.errorfilter.ErrorItems
import app.feed3.SearchResult
import app.model.permission.Community
import app.model.permission.ConnectedCities

/** The cities of a loaded page of the city list. */
val ErrorItems.Items.cities: List<SearchResult.City>
    get() = items.filterIsInstance<SearchResult.City>()

/** A city the list finds is one anyone may find, so it counts as public. */
val SearchResult.City.privacy: Privacy
    get() = Privacy.PUBLIC

/** The user's city connections under the names the city list reads. */
val ConnectedCities.connections: List<Community.City>
    get() = connectedCities

fun ConnectedCities.isConnected(id: String): Boolean = containsCity(id)

val Community.City.privacy: Privacy
    get() = visibility

val Community.City.cityId: String
    get() = id
