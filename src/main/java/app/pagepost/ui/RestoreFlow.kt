package app.pagepost.ui

import flows.EventFlow

/**
 * Returns a new wrapper; callers must use the result.
 */
fun EventFlow.wrapWithRestoreFlow(restoreFlowInterface: Toggleable): EventFlow {
    return RestoreFlowWrapper(restoreFlowInterface, this)
}
