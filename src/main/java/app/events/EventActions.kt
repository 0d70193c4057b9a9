/*
 * Feature handlers for event clicks and dismissals, reading state as OptionalFeature.
 */
package app.events

fun Feature.onEventClicked(eventId: String) {
    val state = this.currentState() as OptionalFeature
}

fun Feature.onEventDismissed(eventId: String) {
    val state = this.currentState() as OptionalFeature
}
