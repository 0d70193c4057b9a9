package app.fenranix

sealed interface VhuState {
    data object Loading : VhuState

    data class InitialDataLoaded(
        val vhus: List<Any>
    ) : VhuState

    /**
     * Unlike the initial load, a paginated result may carry a null list.
     */
    data class PaginatedDataLoaded(
        val vhus: List<Any>?
    ) : VhuState
}
