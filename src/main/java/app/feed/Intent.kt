/*
 * Sealed marker without members; only types in this package and module can implement it.
 */
package app.feed

sealed interface Intent
