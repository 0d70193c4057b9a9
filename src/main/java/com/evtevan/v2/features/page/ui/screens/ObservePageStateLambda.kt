/*
 * Collects page state only while the activity is at least STARTED. distinctUntilChanged drops a
 * state equal to the one before it, so restarting collection does not deliver an unchanged state
 * again.
 */
package com.evtevan.v2.features.page.ui.screens

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import app.pagepost.ui.wrapWithRestoreFlow
import kotlinx.coroutines.CoroutineScope

class ObservePageStateLambda(
    private val s: PageDetailActivityV2,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        (
            s.feedViewModel.state()
                .flowWithLifecycle(s.lifecycle, Lifecycle.State.STARTED)).distinctUntilChanged()
            .wrapWithRestoreFlow(s)
            .collect(s.stateCollector())
    }
}
