package eventmaps

import app.feed.VHUEventListEvent

/** The sections without the event of this id. */
fun <K> Map<K, List<VHUEventListEvent>>.removeFrom(eventId: String): Map<K, List<VHUEventListEvent>> =
    mapValues { (_, events) -> events.filterNot { it.eventId == eventId } }
