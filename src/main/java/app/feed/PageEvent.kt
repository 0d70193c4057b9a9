/*
 * Sealed, member-less marker whose implementations are limited to this package and module.
 */
package app.feed

sealed interface PageEvent
