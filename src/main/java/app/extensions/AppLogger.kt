/*
 * Supplies a Timber.Forest extension that writes the message at debug level.
 */
package app.extensions

import kotlin.reflect.KFunction
import timber.log.Timber

object AppLogger {
    private val classNameParts = listOf(AppLogger::class.java.name)

    fun Timber.Forest.logMessage(message: String, kFunction: KFunction<Nothing?>) {
        Timber.d(message)
    }
}
