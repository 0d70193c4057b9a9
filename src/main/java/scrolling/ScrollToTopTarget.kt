package scrolling

/** A screen whose list can be scrolled back to its start, e.g. when its tab is selected again. */
interface ScrollToTopTarget {
    fun scrollToTop()
}
