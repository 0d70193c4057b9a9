/*
 * Returns a suspend block that calls the view model's userPermissionsUseCase with default params
 * and yields the result as Any?.
 */
package app.event

import kotlinx.coroutines.CoroutineScope
import app.account.requests.UserPermissionsUseCase

internal fun PostReactionsViewModel.fifthSourceCollector(): suspend CoroutineScope.() -> Any? = {
    userPermissionsUseCase(UserPermissionsUseCase.Params.Default)
}
