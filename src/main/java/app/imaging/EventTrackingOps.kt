/*
 * EventTracker extensions that pass an event id straight to track or untrack.
 */
package app.imaging

fun EventTracker.tryTrackEvent(eventId: String) {
    track(eventId)
}

fun EventTracker.untryTrackEvent(eventId: String) {
    untrack(eventId)
}
