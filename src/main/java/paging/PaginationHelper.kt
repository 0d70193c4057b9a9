package paging

import javax.inject.Inject

/** Helps a screen page through its list; the screens get it injected. */
class PaginationHelper @Inject constructor()
