/*
 * Returns a suspend block that calls paginatePosts with the default load type and yields its
 * result.
 */
package app.event

import app.errorfilter.LoadType
import kotlinx.coroutines.CoroutineScope

internal fun PostReactionsViewModel.thirdSourceCollector(): suspend CoroutineScope.() -> Any? = {
    paginatePosts(LoadType.Default)
}
