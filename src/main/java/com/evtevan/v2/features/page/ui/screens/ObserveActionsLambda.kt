/*
 * Feeds every action from the feed ViewModel into the activity's collector, suspending while
 * collection runs.
 */
package com.evtevan.v2.features.page.ui.screens

import kotlinx.coroutines.CoroutineScope

class ObserveActionsLambda(
    private val s: PageDetailActivityV2,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        s.feedViewModel.actionsFlow().collect(s.actionsCollector())
    }
}
