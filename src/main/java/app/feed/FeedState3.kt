/*
 * Sealed marker with no members, so its implementations must share this package and module.
 */
package app.feed

sealed interface FeedState3
