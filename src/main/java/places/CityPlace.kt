package places

import app.map.model.MapCity

/** A city shown as a place on the map, and whether the user is connected with it. */
data class CityPlace(val page: MapCity, val isConnected: Boolean)
