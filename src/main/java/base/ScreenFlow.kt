package base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/** The flow with each value logged under the screen that draws it. */
fun <T> Flow<T>.withScreen(host: BaseFeedActivity): Flow<T> =
    onEach { Timber.d("%s: %s", host.screen, it) }
