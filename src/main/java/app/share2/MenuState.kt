package app.share2

/** Told about the item menus of a feed's rows; the screen hands it to the adapter. */
interface MenuState
