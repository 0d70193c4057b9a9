/*
 * Returns a suspend block that calls interestedEventsUseCase with the unit value and yields the
 * result as Any?.
 */
package app.event

import app.imaging.ApiContract
import kotlinx.coroutines.CoroutineScope

internal fun PostReactionsViewModel.secondSourceCollector(): suspend CoroutineScope.() -> Any? = {
    interestedEventsUseCase(ApiContract.UnitValue)
}
