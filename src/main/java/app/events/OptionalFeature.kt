package app.events

import app.imaging.EvveVoSource
import event.EventV2
import app.feed.VHUEventListEvent
import app.media.PlaylistSection

/**
 * The state of an event list: the listed events by section, besides the interested ones of EvveVoSource.
 */
interface OptionalFeature : EvveVoSource {
    val events: Map<PlaylistSection, List<VHUEventListEvent>>
}
