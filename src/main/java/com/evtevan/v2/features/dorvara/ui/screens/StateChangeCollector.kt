/*
 * Logs each UI state it receives to Timber, as a separator line, a heading and the state's text,
 * and does nothing else.
 */
package com.evtevan.v2.features.dorvara.ui.screens

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import app.garbage3.WasteManagementUiState

object StateChangeCollector : FlowCollector<WasteManagementUiState> {
    override suspend fun emit(state: WasteManagementUiState) {
        Timber.i("""
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent())
    }
}
