/*
 * Supplies a coroutine exception handler that takes its registration key from the constructor and
 * discards every exception it receives.
 */
package app.event

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// Swallows uncaught coroutine exceptions.
class ErrorHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
    key
) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
