/*
 * Error value that holds only a message; two errors are equal when their messages match.
 */
package app.fcmtoken.error

data class FcmError(val message: String)
