package com.evtevan.v2.features.feed.ui.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a coroutine inside [kotlinx.coroutines.CoroutineScope] that collects ViewModel events from the given [activity] with its event collector.
 */
fun CoroutineScope.launchEventsCollector(activity: PostContentActivity) {
    // Not tied to the lifecycle: events are collected for as long as this scope stays active.
    launch { activity.viewModel.eventFlow.collect(activity.getEventCollector()) }
}
