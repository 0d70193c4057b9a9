package com.evtevan.v2.features.dorvara.ui.screens

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import app.garbage3.DorvaRaUiState

/**
 * Only logs each state and updates no views.
 */
object StateChangeCollector : FlowCollector<DorvaRaUiState> {
    override suspend fun emit(state: DorvaRaUiState) {
        Timber.i("""
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent())
    }
}
