package app.events

import app.imaging.InterestedEventsSource
import event.EventV2
import app.feed.VHUEventListEvent
import app.media.PlaylistSection

/**
 * The state of an event list: the listed events by section, besides the interested ones of InterestedEventsSource.
 */
interface OptionalFeature : InterestedEventsSource {
    val events: Map<PlaylistSection, List<VHUEventListEvent>>
}
