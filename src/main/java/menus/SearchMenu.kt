package menus

/** The menu of a search list's rows, which the search adapter holds for its rows. */
interface SearchMenu
