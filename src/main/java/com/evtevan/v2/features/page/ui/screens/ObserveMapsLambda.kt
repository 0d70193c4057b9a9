/*
 * Routes the feed ViewModel's maps, keyed by MapsKeys, through consumeMap to the activity's
 * showPostShare.
 */
package com.evtevan.v2.features.page.ui.screens

import app.extensions.consumeMap
import kotlinx.coroutines.CoroutineScope

class ObserveMapsLambda(
    private val s: PageDetailActivityV2,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        s.feedViewModel.mapsFlow().consumeMap { map -> applyMap(s, map) }
    }

    private fun applyMap(v: PageDetailActivityV2, map: Map<FeedViewModel.MapsKeys, Any?>) {
        v.showPostShare(map)
    }
}
