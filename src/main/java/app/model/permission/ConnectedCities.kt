package app.model.permission

data class ConnectedCities(
    val connectedCities: List<Community.City>
) {
    /**
     * Linear scan matching on id only; an empty list always returns false.
     */
    fun containsCity(id: String): Boolean = connectedCities.any { it.id == id }

    /** [connectedCities] under the name the view models read. */
    val cities: List<Community.City>
        get() = connectedCities
}
