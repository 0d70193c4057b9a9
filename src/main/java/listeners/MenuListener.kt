package listeners

/** Told of the menu picks of a list's post rows. */
interface MenuListener
