package search2

import android.content.Context
import app.feed3.SearchResult

/** An event suggestion: the name, then the event label, the start and the page name. */
data class EventRow(val event: SearchResult.Event) {
    val title = event.name

    fun describe(context: Context): String {
        return context.getString(R.string.event_label) + " • " + event.date.formatStart() + " • " + event.page.name
    }
}
