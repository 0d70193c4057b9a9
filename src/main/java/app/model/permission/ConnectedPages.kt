package app.model.permission

data class ConnectedPages(
    val connectedPages: List<Community.Page>
) {
    /**
     * Linear scan matching on id only; an empty list always returns false.
     */
    fun containsPage(id: String): Boolean = connectedPages.any { it.id == id }
}
