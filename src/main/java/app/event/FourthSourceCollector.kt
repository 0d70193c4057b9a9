/*
 * Returns a suspend block that calls userPostReactions with the default ownership source and
 * yields the result as Any?.
 */
package app.event

import kotlinx.coroutines.CoroutineScope
import app.model.ownership.OwnershipState

internal fun PostReactionsViewModel.fourthSourceCollector(): suspend CoroutineScope.() -> Any? = {
    userPostReactions(OwnershipState.Source.Default)
}
