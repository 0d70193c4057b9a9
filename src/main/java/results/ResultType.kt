package results

/**
 * What a search or selection result stands for.
 */
enum class ResultType {
    CITY,
    PAGE
}
