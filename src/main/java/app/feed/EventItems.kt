/*
 * Turns events into list rows, flagged interested when their id is in the given set.
 */
package app.feed

import event.EventV2

fun EventV2.toEventListItem(interestedEventIds: Set<String>, isDoingInterestApiCall: Boolean = false): VHUEventListEvent =
    VHUEventListEvent(
        interested = interestedEventIds.contains(id),
        isDoingInterestApiCall = isDoingInterestApiCall,
        event = this,
    )

/**
 * Rows built here start with no interest call in progress.
 */
fun List<EventV2>.toEventListItems(interestedEventIds: Set<String>): List<VHUEventListEvent> =
    map { it.toEventListItem(interestedEventIds) }
