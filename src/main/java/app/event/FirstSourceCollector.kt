/*
 * Returns a suspend block that passes RemoveUserUseCase's default params to
 * connectedPageIdsUseCase and yields the result as Any?.
 */
package app.event

import kotlinx.coroutines.CoroutineScope
import app.account.requests.RemoveUserUseCase

internal fun PostReactionsViewModel.firstSourceCollector(): suspend CoroutineScope.() -> Any? = {
    connectedPageIdsUseCase(RemoveUserUseCase.Params.Default)
}
