/*
 * Logs each UI state emitted by the post detail view model as an info-level block under a
 * separator line.
 */
package com.evtevan.v2.features.feed.ui.screens

import app.event.PostDetailState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/** Used when collecting [PostDetailViewModel.uiStateFlow] */
internal object StateChangeLogger : FlowCollector<PostDetailState> {
    override suspend fun emit(value: PostDetailState) {
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $value
        """.trimIndent()
        )
    }
}
