/*
 * Starts four independent collectors in the given scope, for maps, filter maps, side effects and
 * actions, then returns at once without waiting. Cancelling the scope stops all four.
 */
package com.evtevan.v2.features.page.ui.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ObserveAllLambda(private val s: PageDetailActivityV2) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { ObserveMapsLambda(s).invoke(this) }
        scope.launch { ObserveFilterMapLambda(s).invoke(this) }
        scope.launch { ObserveSideEffectsLambda(s).invoke(this) }
        scope.launch { ObserveActionsLambda(s).invoke(this) }
    }
}
