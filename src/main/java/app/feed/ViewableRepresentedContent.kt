package app.feed

/**
 * An item shown in a list of results, such as a page the user may post as.
 */
interface ViewableRepresentedContent
