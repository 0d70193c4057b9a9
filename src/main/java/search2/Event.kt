/*
 * Wraps an event item. Its description joins the event label, the schedule's formatted start and
 * the page name with bullets.
 */
package search2

import android.content.Context
import app.feed3.ContentItem
import event.EventV2

data class Event(val event: ContentItem.Event) {
    val name = event.name
    val category: EventV2.Schedule.Standard = event.date
    fun describe(context: Context): String {
        return context.getString(R.string.event_label) + " • " + category.formatStart() + " • " + event.page.name
    }
}
