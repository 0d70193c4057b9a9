package citycards

import app.model4.City

/**
 * The header card of a city's feed: its details and the area its search is limited to.
 */
data class CityCard(
    val id: String,
    val details: Details,
    val searchAreaId: String?,
    /** The loaded city, which the header card is drawn from. */
    val city: City? = null,
    /** Whether the user was connected to the city when it loaded; a city not connected gets the connect row. */
    val isConnected: Boolean = true,
) {
    data class Details(val name: String)

    companion object {
        /** The card of a loaded city; its search covers the city itself. */
        fun from(city: City): CityCard = CityCard(city.id, Details(city.name), city.id, city)
    }
}
