package app.ui2

/** The end (or ends) of a list at which more items are loaded. */
enum class ScrollDirection {
    TOP,
    BOTTOM,
    BOTH
}
