/*
 * Emits Unit after initialDelay, then once every period milliseconds until collection is
 * cancelled.
 */
package app.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

fun tickerFlow(period: Long, initialDelay: Long) = flow {
    delay(initialDelay)
    while (true) {
        emit(Unit)
        delay(period)
    }
}
