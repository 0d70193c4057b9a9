package app.feed

import app.page.PageEntry

/**
 * The pages the user may post as, loaded for a user without super admin rights.
 */
data class PagesLoaded(val pages: List<PageEntry>) : SearchState2
