package connections

/** The user's connections with cities, as the feeds select them. */
object CityConnections {

    /** A connection with the city cityId; the active one is the one the feeds show. */
    data class Connection(private val cityId: String, private val active: Boolean = true) {
        fun cityId(): String = cityId

        fun entityId(): String? = cityId

        fun isActive(): Boolean = active
    }
}
