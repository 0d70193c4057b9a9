package app.pagepost.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on every value of [flow]. A screen restored from saved state (its Toggleable is enabled)
 * has its restore finished, and the flag cleared, once the first value has been delivered to it.
 */
class RestoreFlowWrapper<T>(
    private val restoreFlowInterface: Toggleable,
    private val flow: Flow<T>,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect { value ->
            collector.emit(value)
            if (restoreFlowInterface.isEnabled) restoreFlowInterface.setEnabled2(false)
        }
    }
}
