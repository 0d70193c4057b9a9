package hosts

/** The screen that a feed's rows open their pages on. */
interface ItemPageHost
