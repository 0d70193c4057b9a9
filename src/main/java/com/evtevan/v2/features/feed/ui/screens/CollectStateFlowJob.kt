package com.evtevan.v2.features.feed.ui.screens

import kotlinx.coroutines.flow.distinctUntilChanged

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.pagepost.ui.wrapWithRestoreFlow

/**
 * Collects the view model's state while the activity is at least started.
 *
 * Observes `viewModel.stateFlow` with [androidx.lifecycle.flowWithLifecycle], passes the flow through
 * [wrapWithRestoreFlow] together with this activity and collects it with the activity's state collector.
 */
suspend fun PostContentActivity.collectStateFlowJob() {
    // flowWithLifecycle stops upstream collection below STARTED and restarts it when started
    // again; this call suspends until the flow ends or the coroutine is cancelled.
    viewModel.stateFlow
            .flowWithLifecycle(this.lifecycle, Lifecycle.State.STARTED).distinctUntilChanged()
            .wrapWithRestoreFlow(this)
            .collect(this.getStateCollector())
}
