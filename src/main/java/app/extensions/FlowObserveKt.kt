package app.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects a screen's state-like flow (a map of pending changes, say), handing on each value that
 * differs from the one before. The other names are the ones some screens use for the same call.
 */
suspend fun <T> Flow<T>.observeEach(action: suspend (T) -> Unit) = distinctUntilChanged().collect { action(it) }

suspend fun <T> Flow<T>.observeChanges(action: suspend (T) -> Unit) = observeEach(action)

suspend fun <T> Flow<T>.observeUpdates(action: suspend (T) -> Unit) = observeEach(action)

suspend fun <T> Flow<T>.observeWith(action: suspend (T) -> Unit) = observeEach(action)
