package links

/** Told when a list's post rows open the page they belong to. */
interface PageListener
