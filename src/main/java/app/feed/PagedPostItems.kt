/*
 * Empty interface used only as a type marker, with nothing to implement.
 */
package app.feed

interface PagedPostItems
