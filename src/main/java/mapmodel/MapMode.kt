package mapmodel

/** Which bottom sheet the map shows, and how far the vertical one is open. */
enum class MapMode {
    NONE,
    HORIZONTAL,
    VERTICAL_ANCHORED,
    VERTICAL_EXPANDED,
    VERTICAL_PEEKED,
}
