/*
 * Passes a debug message to Timber's planted trees for logging.
 */
package app.logging

import timber.log.Timber

object Logger2 {
    fun d(message: String) = Timber.d(message)
}
