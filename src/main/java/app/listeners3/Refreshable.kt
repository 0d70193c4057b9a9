package app.listeners3

/**
 * A tab's screen: its list goes back to its start when the tab is picked again, and it loads its
 * content again on request. A screen overrides what it does of the two.
 */
interface Refreshable {
    fun scrollToTop() {}

    fun requestRefresh() {}
}
