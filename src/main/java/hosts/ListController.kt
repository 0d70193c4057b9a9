package hosts

/** Drives a list that a [ListHost] adapter shows. */
interface ListController
