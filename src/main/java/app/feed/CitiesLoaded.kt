package app.feed

import app.page.PageEntry

/**
 * The pages a super admin may post as.
 */
data class CitiesLoaded(val cities: List<PageEntry>) : SearchState2
