package app.events

import app.imaging.EvveVoSource
import event.EventV2

/**
 * The state of an event list: the listed events by id, besides the interested ones of EvveVoSource.
 */
interface OptionalFeature : EvveVoSource {
    val events: Map<String, EventV2>
}
