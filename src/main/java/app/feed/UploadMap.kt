/*
 * Sealed marker with no members; its implementations must share this package and module.
 */
package app.feed

sealed interface UploadMap
