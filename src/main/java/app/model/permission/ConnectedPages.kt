package app.model.permission

data class ConnectedPages(
    val connectedPages: List<Community.Page>
) {
    /**
     * Linear scan matching on id only; an empty list always returns false.
     */
    fun containsPage(id: String): Boolean = connectedPages.any { it.id == id }

    /** Whether the user is connected with the page of this id, as a page's connection state. */
    fun stateOf(id: String): Boolean = containsPage(id)

    fun isConnected(id: String): Boolean = containsPage(id)

    fun isConnectedTo(id: String): Boolean = containsPage(id)

    /** [connectedPages] under the name the connections screen reads. */
    val pageConnections: List<Community.Page>
        get() = connectedPages

    /** [connectedPages] under the name the view models read. */
    val pages: List<Community.Page>
        get() = connectedPages
}
