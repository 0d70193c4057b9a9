/*
 * Passes the feed ViewModel's filter maps, keyed by FilterMapKeys, through consumeMap to the
 * activity's applyFilterMap.
 */
package com.evtevan.v2.features.page.ui.screens

import app.extensions.consumeMap
import kotlinx.coroutines.CoroutineScope

class ObserveFilterMapLambda(
    private val s: PageDetailActivityV2,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        s.feedViewModel.filterMapFlow()
            .consumeMap { map -> applyMap(s, map) }
    }

    private fun applyMap(v: PageDetailActivityV2, map: Map<FeedViewModel.FilterMapKeys, Any?>) {
        v.applyFilterMap(map)
    }
}
