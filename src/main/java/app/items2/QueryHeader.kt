package app.items2

/** The row above the search suggestions that searches for the typed text itself. */
data class QueryHeader(val searchTerm: String)
