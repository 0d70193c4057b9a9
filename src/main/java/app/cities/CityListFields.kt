package app.cities

import app.config.Privacy
import app.errorfilter.ErrorItems
import app.model4.City
import app.model.permission.Community
import app.model.permission.ConnectedCities

/** The cities of a loaded page of the city list. */
val ErrorItems.Items.cities: List<City>
    get() = items.filterIsInstance<City>()

val City.privacy: Privacy
    get() = visibility

/** The user's city connections under the names the city list reads. */
val ConnectedCities.connections: List<Community.City>
    get() = connectedCities

fun ConnectedCities.isConnected(id: String): Boolean = containsCity(id)

val Community.City.privacy: Privacy
    get() = visibility

val Community.City.cityId: String
    get() = id
