package app.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects a screen's state-like flow (a map of pending changes, say), handing on each value that
 * differs from the one before. The other names are the ones some screens use for the same call.
 */
suspend fun <T> Flow<T>.observeEach(action: suspend (T) -> Unit) = distinctUntilChanged().collect { action(it) }

suspend fun <T> Flow<T>.observeChanges(action: suspend (T) -> Unit) = observeEach(action)

/** A plain map of pending changes has no updates to wait for: its current content is handed on once. */
suspend fun <K, V> Map<K, V>.observeChanges(action: suspend (Map<K, V>) -> Unit) = action(this)

suspend fun <T> Flow<T>.observeUpdates(action: suspend (T) -> Unit) = observeEach(action)

suspend fun <T> Flow<T>.observeWith(action: suspend (T) -> Unit) = observeEach(action)

/** Collects [flow], handing [action] each value that differs from the one before. */
suspend fun <T> observe(flow: Flow<T>, action: suspend (T) -> Unit) = flow.observeEach(action)
