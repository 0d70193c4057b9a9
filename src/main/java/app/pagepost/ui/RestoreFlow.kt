/*
 * Wraps a flow in RestoreFlowWrapper with a Toggleable; both forms return the same wrapper, and
 * the second takes the flow first.
 */
package app.pagepost.ui

import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.wrapWithRestoreFlow(restoreFlowInterface: Toggleable): Flow<T> {
    return RestoreFlowWrapper(restoreFlowInterface, this)
}

/** The same, with the flow passed first. */
@JvmName("wrapWithRestoreFlowOf")
fun <T> wrapWithRestoreFlow(flow: Flow<T>, restoreFlowInterface: Toggleable): Flow<T> =
    flow.wrapWithRestoreFlow(restoreFlowInterface)
