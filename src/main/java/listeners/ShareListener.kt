package listeners

/** Told when the user shares a post or a page from a list; the screen opens the share options. */
interface ShareListener
