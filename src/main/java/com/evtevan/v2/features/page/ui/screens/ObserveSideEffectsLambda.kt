/*
 * Sends every side effect from the activity's side-effect source to its side-effects collector.
 */
package com.evtevan.v2.features.page.ui.screens

import kotlinx.coroutines.CoroutineScope

class ObserveSideEffectsLambda(private val s: PageDetailActivityV2) {
    suspend operator fun invoke(scope: CoroutineScope) {
        s.sideEffectsSource.sideEffects().collect(s.sideEffectsCollector())
    }
}
