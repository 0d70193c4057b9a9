package com.evtevan.v2.features.page.ui.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.base.wrapWithRestoreFlow
import kotlinx.coroutines.CoroutineScope

class ObservePageStateLambda(
    private val s: PageDetailActivityV2,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // State is only collected while the activity is at least STARTED, and collection pauses
        // below that.
        hi.h_2.j(
            s.feedViewModel.state()
                .flowWithLifecycle(s.lifecycle, Lifecycle.State.STARTED)
        )
            .wrapWithRestoreFlow(s)
            .collect(s.stateCollector())
    }
}
